/*
 * Lets the user edit the name and description of an extension built from a single class file, list
 * the further class files it needs, and choose whether it starts with the program. Every edit is
 * written straight into one IExtensionInfo created in the constructor, which the wizard fetches
 * through getExtensionInfo when it finishes. Typing in a text field only enables its OK button;
 * pressing that button commits the text and disables the button again. The wizard also reads box_
 * directly, so getContent must have run before it finishes.
 */
package ixravio.impl.extension.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ixravio.base.wizard.IWizardPage;
import ixravio.extension.IExtensionInfo;
import ixravio.impl.base.gui.dialog.FileChooserDialog;
import ixravio.impl.base.gui.list.ChangeableList;
import ixravio.impl.base.gui.list.ChangeableListModel;
import ixravio.impl.extension.ExtensionInfo;
import ixravio.impl.logger.Logger;
import ixravio.util.ClassFile;
import ixravio.util.ClassFileInterpreter;

/**
 * The page which displays infos about the new Extension
 * 
 */
class ClassPage implements IWizardPage, ActionListener, DocumentListener{
   
   /**
    * Starts empty and backs the list of required classes, so the list shows only class files added
    * on this page.
    */
   Vector classfiles_ = null;
   JTextField name_, desc_;
   ChangeableList list_;
   /**
    * Autostart check box; read by the wizard itself, and null until getContent has built the page.
    */
   JCheckBox box_;
   JButton nameButton_, descButton_;
   /**
    * The extension being described; all commits and class-file changes go here.
    */
   IExtensionInfo extInfo_;
   
   /**
    * constructor
    * @param cfile receives the Extension's ClassFile object
    */
   public ClassPage(ClassFile cfile) {
      
      // set data-members
      classfiles_ = new Vector();
      // Seeds the extension from the chosen class file, so the text fields open with its name and
      // description.
      extInfo_ = new ExtensionInfo(cfile);
      
   }

   public boolean canGoToPrevoius() {
      return true;
   }

   /**
    * Builds fresh widgets on every call and replaces the field references, so the fields always
    * refer to the widgets of the last call.
    */
   public JComponent getContent() {
      
      JPanel panel, panel2, entryPanel, textPanel;
      JButton button;
      
      // panel
      panel = new JPanel();
      panel.setBackground(Color.WHITE);
      panel.setLayout(new BorderLayout());
      
         // title-panel
         textPanel = new JPanel();
         textPanel.setBackground(Color.WHITE);
         textPanel.setLayout(new GridLayout(2,1));
         
            // name
            entryPanel= new JPanel();
            entryPanel.setBackground(Color.WHITE);
            entryPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
         
               // label
               entryPanel.add(new JLabel("Name: "));
               
               // textfield
               name_ = new JTextField(extInfo_.getName(), 30);
               name_.addActionListener(this);
               name_.getDocument().addDocumentListener(this);
               entryPanel.add(name_);
               
               // button
               nameButton_ = new JButton("OK");
               // Disabled until the name text changes; the document listener below turns it on.
               nameButton_.setEnabled(false);
               nameButton_.addActionListener(this);
               // The action command lets actionPerformed tell this button apart from the other
               // buttons that share the same listener.
               nameButton_.setActionCommand("name");
               entryPanel.add(nameButton_);
               
            textPanel.add(entryPanel);
      
            // description
            entryPanel= new JPanel();
            entryPanel.setBackground(Color.WHITE);
            entryPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
         
               // label
               entryPanel.add(new JLabel("Description: "));
               
               // textfield
               desc_ = new JTextField(extInfo_.getDescription(), 30);
               desc_.addActionListener(this);
               desc_.getDocument().addDocumentListener(this);
               entryPanel.add(desc_);
               
               // button
               descButton_ = new JButton("OK");
               descButton_.setEnabled(false);
               descButton_.addActionListener(this);
               descButton_.setActionCommand("desc");
               entryPanel.add(descButton_);
               
            textPanel.add(entryPanel);
            
         panel.add(textPanel, BorderLayout.NORTH);
         
         // list-panel
         entryPanel= new JPanel();
         entryPanel.setBackground(Color.WHITE);
         entryPanel.setLayout(new BorderLayout());
         
            // label
            entryPanel.add(new JLabel("Required classes:"), BorderLayout.NORTH);
            
            // list
            list_ = ChangeableList.generateList(classfiles_, false);
            entryPanel.add(new JScrollPane(list_), BorderLayout.CENTER);
            
            // button-panel
            panel2 = new JPanel();
            panel2.setBackground(Color.WHITE);
            panel2.setLayout(new FlowLayout(FlowLayout.LEFT));
            
               // +-Button
               button = new JButton("add class-File");
               button.addActionListener(this);
               button.setActionCommand("addClass");
               panel2.add(button);
               
               // --Button
               button = new JButton("remove class-File");
               button.addActionListener(this);
               button.setActionCommand("removeClass");
               panel2.add(button);
            
            entryPanel.add(panel2, BorderLayout.SOUTH);
      
         panel.add(entryPanel, BorderLayout.CENTER);
         
         // autostart-panel
         entryPanel= new JPanel();
         entryPanel.setBackground(Color.WHITE);
         entryPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
      
            // label
            entryPanel.add(new JLabel("start extension when IxraVio starts"));
            
            // checkbox
            box_ = new JCheckBox();
            entryPanel.add(box_);
            
         panel.add(entryPanel, BorderLayout.SOUTH);
      
      return panel;
   }

   public Image getImage() {
      return null;
   }

   public String getMainDescription() {
      return "Add IxraVio-Extension";
   }

   /**
    * Dispatches on the action command: "name" and "desc" copy the field text into the extension
    * and disable that OK button, while "addClass" and "removeClass" keep the list and the
    * extension's class files in step.
    */
   public void actionPerformed(ActionEvent e) {
      
      FileChooserDialog dialog;
      File file;
      ClassFile cf;
      ChangeableListModel model;
      int[] indices;
      String com;
      
      com = e.getActionCommand();
      if(com.equals("name")) {
         extInfo_.setName(name_.getText());
         nameButton_.setEnabled(false);
      }
      else if(com.equals("desc")) {
         extInfo_.setDescription(desc_.getText());
         descButton_.setEnabled(false);
      }
      else if(com.equals("addClass")) {
         dialog = new FileChooserDialog(new ClassFileInterpreter[] {new ClassFileInterpreter()});
         file = dialog.getSelectedFile();
         // A null selection leaves the list and the extension unchanged.
         if(file != null) {
            try {
               // The list and the extension are only changed after the file parses; a failure is
               // logged with the file name and nothing is added.
               cf = ClassFile.getClassFile(file);
               list_.getModel().addElement(cf);
               extInfo_.addClassFile(cf);
            } catch (Exception ex) {
               Logger.getInstance().error("The file " + file.getName() + " isn't a valid class file!");
            }
         }
      }
      else if(com.equals("removeClass")) {
         // Each selected entry is read from the model before it is removed there, so the extension
         // loses the same class file the list does.
         indices = list_.getList().getSelectedIndices();
         model = list_.getModel();
         for(int i = 0; i < indices.length; i++) {
            extInfo_.removeClassFile(((ClassFile)model.getElementAt(indices[i])));
            model.removeElement(indices[i]);
         }
      }
   }

   /**
    * The three document callbacks act alike: any insertion, removal or attribute change in a field
    * enables that field's OK button, marking uncommitted text.
    */
   public void changedUpdate(DocumentEvent e) {
      if(e.getDocument() == name_.getDocument())
         nameButton_.setEnabled(true);
      else if(e.getDocument() == desc_.getDocument())
         descButton_.setEnabled(true);
   }

   public void insertUpdate(DocumentEvent e) {
      if(e.getDocument() == name_.getDocument())
         nameButton_.setEnabled(true);
      else if(e.getDocument() == desc_.getDocument())
         descButton_.setEnabled(true);
      
   }

   public void removeUpdate(DocumentEvent e) {
      if(e.getDocument() == name_.getDocument())
         nameButton_.setEnabled(true);
      else if(e.getDocument() == desc_.getDocument())
         descButton_.setEnabled(true);
   }
   
   /**
    * Getter for the received Extension
    * @return the Extension receiced from the user
    */
   public IExtensionInfo getExtensionInfo() {
      // Returns the same object that was edited on this page, with any committed name, description
      // and class files.
      return extInfo_;
   }
}
