/*
 * Shows the given extensions as one list filling a white panel and hands back the entries the user
 * selects.
 */
package ixravio.impl.extension.gui.selector;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;

/**
 * Panel showing a list of extensions to select from.
 */
public class ExtensionSelectorPanel extends JPanel {
   
   JList list_;
   
   Vector extensions_;
   
   public ExtensionSelectorPanel(Vector extensions) {
      super();
      
      extensions_ = extensions;
      
      // GUI
      setBackground(Color.WHITE);
      setLayout(new BorderLayout());
      
         // List
         list_ = new JList(extensions_);
         add(list_, BorderLayout.CENTER);
   }
   
   /**
    * Returns the selected entries in ascending list order, or an empty array when nothing is
    * selected.
    */
   public Object[] getSelected() {
      return list_.getSelectedValues();
   }
   
}
