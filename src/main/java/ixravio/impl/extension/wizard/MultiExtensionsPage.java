/*
 * Shows the extensions found in a directory as a list to pick from, with two check boxes: load the
 * added extensions now, and load them automatically on later startups. The wizard's finish reads
 * the selection and both boxes through the getters. All of these use widgets made in getContent,
 * so that method must run first.
 */
package ixravio.impl.extension.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Image;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ixravio.base.wizard.IWizardPage;
import ixravio.extension.IExtensionInfo;
import ixravio.impl.base.gui.list.ChangeableList;

/**
 * The page which displays infos about the new Extensions
 */
public class MultiExtensionsPage implements IWizardPage {
   
   /**
    * The parsed extensions, passed in by the wizard; the list is generated from them.
    */
   Vector<IExtensionInfo> extensions_ = null;
   ChangeableList list_;
   JCheckBox autoload_, load_;
   
   /**
    * constructor
    * @param extensions the vector of the extension-info-objects
    */
   public MultiExtensionsPage(Vector<IExtensionInfo>  extensions) {
      extensions_ = extensions;
   }

   public boolean canGoToPrevoius() {
      return true;
   }

   public JComponent getContent() {
      
      // Builds new widgets on each call, replacing list_ and both check boxes.
      JPanel panel = new JPanel();
      panel.setBackground(Color.WHITE);
      panel.setLayout(new BorderLayout());
      
         // list
         list_ = ChangeableList.generateList(extensions_, true);
         panel.add(list_, BorderLayout.CENTER);
         
         // south-panel
         JPanel options = new JPanel();
         options.setBackground(Color.WHITE);
         options.setLayout(new BoxLayout(options, BoxLayout.Y_AXIS));
         
            // "load" panel
            JPanel load = new JPanel();
            load.setBackground(Color.WHITE);
            load.setLayout(new FlowLayout(FlowLayout.LEFT));
            
               load.add(new JLabel("load added extensions: "));
               // Both boxes start unticked.
               load_ = new JCheckBox();
               load.add(load_);
               
            options.add(load);
            
            // "autoload" panel
            JPanel autoload = new JPanel();
            autoload.setBackground(Color.WHITE);
            autoload.setLayout(new FlowLayout(FlowLayout.LEFT));
            
               autoload.add(new JLabel("Automatically load added extensions on next startup: "));
               autoload_ = new JCheckBox();
               autoload.add(autoload_);
               
            options.add(autoload);
         
            panel.add(options, BorderLayout.SOUTH);
            
      return panel;
   }

   public Image getImage() {
      return null;
   }

   public String getMainDescription() {
      return "Select Extensions which should be added.";
   }
   
   /**
    * Getter for the selected extensions.
    * @return Object[] the selected Extensions
    */
   public Object[] getSelectedExtensions() {
      // Returns the selected entries, not all listed extensions; an empty selection adds nothing
      // in finish.
      return list_.getList().getSelectedValues();
   }
   
   /**
    * Getter for the "load_"-value
    * @return true if "load_" is selected
    */
   public boolean getLoad() {
      // Decides whether extensions the manager accepted are loaded at once.
      return load_.isSelected();
   }
   
   /**
    * Getter for the "autoload_"-value
    * @return true if "autoload_" is selected
    */
   public boolean getAutoload() {
      // When set, finish switches autoload on for every selected extension; when not, each keeps
      // its own setting.
      return autoload_.isSelected();
   }

}
