/*
 * Shows a message, which may be HTML, under a given title, optionally with a check box and its
 * caption below. The wizard uses it both for a valid jar, where the box sets autoload, and for
 * error messages, where no box is built.
 */
package ixravio.impl.extension.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Image;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ixravio.base.wizard.IWizardPage;

/**
 * The page which displays infos about the new Extension
 * 
 */
class TextPage implements IWizardPage {
   
   String text_, title_, checktext_;
   /**
    * When false, check_ stays null; isChecked needs this true and getContent already run.
    */
   boolean enablecheck_;
   JCheckBox check_;
   
   /**
    * constructor
    */
   public TextPage(String title, String text, String checktext, boolean enablecheck) {
      text_ = text;
      title_ = title;
      checktext_ = checktext;
      enablecheck_ = enablecheck;
   }

   public boolean canGoToPrevoius() {
      return true;
   }
   
   public boolean isChecked() {
      return check_.isSelected();
   }

   public JComponent getContent() {
      
      JPanel panel, labelPanel;
      JLabel label;
      
      // panel
      panel = new JPanel();
      panel.setLayout(new BorderLayout());
      panel.setBackground(Color.WHITE);
      
         // center-panel
         labelPanel = new JPanel();
         labelPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
         labelPanel.setBackground(Color.WHITE);
         
            // label
            label = new JLabel(text_);
            
            labelPanel.add(label);
            
         panel.add(labelPanel, BorderLayout.CENTER);
         
         // The box is created, unticked, only for pages that asked for one.
         if(enablecheck_) {
            JPanel south = new JPanel();
            south.setBackground(Color.WHITE);
            south.setLayout(new FlowLayout(FlowLayout.LEFT));
            
               // checkbox
               check_ = new JCheckBox();
               check_.setBackground(Color.WHITE);
               south.add(check_);
               
               // label
               south.add(new JLabel(checktext_));
               
            panel.add(south, BorderLayout.SOUTH);
         }
      
      return panel;
   }

   public Image getImage() {
      return null;
   }

   public String getMainDescription() {
      return title_;
   }
}
