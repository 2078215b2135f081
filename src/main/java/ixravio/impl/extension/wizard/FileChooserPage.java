/*
 * Embeds a file chooser with its own buttons hidden, so the wizard reads the choice through
 * getSelectedFile rather than from an approve action. A single file or directory may be picked.
 * The filters offered are extension jars and class files that pass the superclass test against
 * Extension, with the jar filter shown first.
 */
package ixravio.impl.extension.wizard;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Image;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

import ixravio.base.wizard.IWizardPage;
import ixravio.extension.Extension;
import ixravio.impl.base.gui.dialog.filefilter.Filter;
import ixravio.impl.extension.ExtensionJarInterpreter;
import ixravio.util.ClassFileInterpreter;

/**
 * The page which let the user choose a directory or a file.
 * 
 */
public class FileChooserPage implements IWizardPage {
   
   /**
    * Null until getContent runs, so getSelectedFile needs the page to have been built.
    */
   JFileChooser chooser_;
   
   /**
    * As the first page it offers no way back.
    */
   public boolean canGoToPrevoius() {
      return false;
   }

   public JComponent getContent() {
      
      JPanel panel = new JPanel();
      panel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
      
         chooser_ = new JFileChooser();
         chooser_.setBackground(Color.WHITE);
         chooser_.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
         chooser_.setMultiSelectionEnabled(false);
         chooser_.setControlButtonsAreShown(false);
         // add filters for jar and class-files
         // jar
            Filter jarFilter = new Filter(new ExtensionJarInterpreter());
            chooser_.addChoosableFileFilter(jarFilter);
            // class
            ClassFileInterpreter interpreter = new ClassFileInterpreter();
            interpreter.setSuperClass(Extension.class.getName());
            interpreter.testForSuperClass(true);
            chooser_.addChoosableFileFilter(new Filter(interpreter));
            // Makes the jar filter the active one when the page opens.
            chooser_.setFileFilter(jarFilter);
         panel.add(chooser_);
      
      return panel;
   }

   public Image getImage() {
      return null;
   }

   public String getMainDescription() {
      return "Select a directory or a jar-file";
   }
   
   /**
    * Getter for the selected File
    * @return File
    */
   public File getSelectedFile() {
      return chooser_.getSelectedFile();
   }
}
