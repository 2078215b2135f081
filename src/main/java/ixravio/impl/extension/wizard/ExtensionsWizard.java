/*
 * Runs a two-page wizard that installs extensions through ExtensionManager. The first page picks a
 * file or directory; getNextPage inspects it and builds the second page to match: a TextPage for a
 * jar or for an error, a ClassPage for a class file, or a MultiExtensionsPage for a directory. The
 * finish button is enabled for a readable jar, a parsed class file or a directory with matching
 * files. finish then reads the second page, sets autoload from its check box and registers the
 * extension or the chosen extensions. page_ and extInfo_ carry state between these calls, and
 * getFirstPage must come first since it stores the dialog.
 */
package ixravio.impl.extension.wizard;

import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;
import java.util.jar.JarFile;

import ixravio.base.error.UnsupportedFileException;
import ixravio.base.error.IxraVioException;
import ixravio.base.gui.dialog.DialogConstants;
import ixravio.base.gui.dialog.IStandardModalDialog;
import ixravio.base.wizard.IWizard;
import ixravio.base.wizard.IWizardPage;
import ixravio.extension.Extension;
import ixravio.extension.IExtensionInfo;
import ixravio.impl.base.Workbench;
import ixravio.impl.base.gui.dialog.filefilter.Filter;
import ixravio.impl.extension.ExtensionInfo;
import ixravio.impl.extension.ExtensionJarInterpreter;
import ixravio.impl.extension.ExtensionManager;
import ixravio.util.ClassFile;
import ixravio.util.ClassFileInterpreter;

/**
 * The wizard for installing new Extensions or directories containing new Extensions.
 * 
 */
public class ExtensionsWizard implements IWizard {
   
   /**
    * Fixed at two pages: slot 0 is the chooser, and slot 1 is rebuilt on each move forward.
    */
   IWizardPage[] pages_ = new IWizardPage[2];
   
   int page_;
   
   IStandardModalDialog dialog_;
   
   /**
    * Set from a jar in getNextPage or from the class page in finish; null for directories, which
    * skips the single add at the end of finish.
    */
   IExtensionInfo extInfo_;
   
   //-----------------------------------------------------------------------------------
   
   /**
    * constructor
    *
    */
   public ExtensionsWizard() {
      // set first page
      pages_[0] = new FileChooserPage();
   }

   //-----------------------------------------------------------------------------------
   
   public void cancel() {
   }

   public void finish() {
      // The type of the second page tells which kind of selection was made. For a jar, extInfo_
      // already holds the parsed extension and only the check box is applied. The finish button is
      // only enabled for a text page built with its check box.
      if(pages_[1] instanceof TextPage) {
         // Jar
         TextPage page = (TextPage) pages_[1];
         if(page.check_.isSelected())
            extInfo_.setAutoload(true);
         else
            extInfo_.setAutoload(false);
      }
      else if(pages_[1] instanceof ClassPage) {
         // class
         ClassPage page = (ClassPage) pages_[1];
         // The class page's extension replaces whatever extInfo_ held; it already carries the
         // edited name, description and class files.
         extInfo_ = page.getExtensionInfo();
         if(page.box_.isSelected())
            extInfo_.setAutoload(true);
         else
            extInfo_.setAutoload(false);
      }
      else if(pages_[1] instanceof MultiExtensionsPage) {
         // directory
         Object[] exts = ((MultiExtensionsPage)pages_[1]).getSelectedExtensions();
         boolean autoload = ((MultiExtensionsPage)pages_[1]).getAutoload();
         boolean load = ((MultiExtensionsPage)pages_[1]).getLoad();
         Vector loadExt = new Vector();
         
         ExtensionManager extManager = ExtensionManager.getInstance();
         
         // Autoload is only switched on here, never off, so each selected extension keeps its own
         // setting when the box is unticked.
         for(int i = 0; i < exts.length; i++) {
            if(autoload)
               ((IExtensionInfo)exts[i]).setAutoload(true);
            // Only extensions the manager accepted are queued for loading, and loading waits until
            // all of them are added.
            boolean added = extManager.addExtension((IExtensionInfo)exts[i]);
            if(added && load)
               loadExt.add((IExtensionInfo)exts[i]);
         }
         
         Enumeration enumer = loadExt.elements();
         IExtensionInfo extinfo = null;
         // A load failure is logged with the extension and its message, and the remaining
         // extensions are still loaded.
         while(enumer.hasMoreElements()) {
            try {
               extinfo = (IExtensionInfo) enumer.nextElement();
               extManager.loadExtension(extinfo);
            } catch (IxraVioException e) {
               Workbench.getInstance().getLogger().error(extinfo + ": " + e.getMessage());
            }
         }
      }
      
      // Null after a directory, since getNextPage resets it and only the jar branch sets it.
      if(extInfo_ != null)
         ExtensionManager.getInstance().addExtension(extInfo_);
   }

   public IWizardPage getFirstPage(IStandardModalDialog dialog) {
      dialog_ = dialog;
      // The next and finish buttons are the ones used throughout this wizard; every step that
      // builds a page sets them again.
      dialog.setButtonsEnabled(DialogConstants.BUTTON_NEXT, true);
      dialog.setButtonsEnabled(DialogConstants.BUTTON_FINISH, false);
      page_ = 0;
      return pages_[0];
   }

   public IWizardPage getNextPage() {
      
      // With two pages this holds only from page 0, where 2 > 0 + 1. From page 1, 2 > 2 fails and
      // null is returned.
      if(pages_.length > page_ + 1) {
      
         File file = ((FileChooserPage)pages_[0]).getSelectedFile();
         // Cleared so a choice made earlier, before going back, is not added again.
         extInfo_ = null;
         
         // The name is checked before the file is opened; a jar that cannot be read, or one that
         // is not an extension, leads to a text page and the finish button is disabled.
         if(file != null && file.getName().endsWith(".jar")) {
            // jar-File
            try {
               JarFile jfile = new JarFile(file);
               extInfo_ = new ExtensionInfo(jfile);
               // The required extensions' names are joined with a leading space each, so
               // requirements named A and B give " A B"; when there are none, a fixed message is
               // used instead.
               IExtensionInfo[] otherExt = extInfo_.getRequiredExtensions();
               String other = "";
               if(otherExt.length > 0) {
                  for(int i = 0; i < otherExt.length; i++)
                     other = other + " " + otherExt[i].getName();
               }
               else
                  other = "no other extensions required";
               
               // HTML for the label: the name in red, the description in blue, then the class name
               // and the requirements.
               String text = "<html><basefont size='16' color='#FF0000'>" + extInfo_.getName() + "</font>" + "<br>"
                              +"<basefont size='12' color='#0000FF'>" + extInfo_.getDescription() + "</font><br>"
                              +"<basefont size='12' color='#000000'>" + extInfo_.getClassName() + "</font><br> "
                              +"<basefont size='12' color='#000000'>" + other + "</font><br>"
                              +"</html>";
               
               pages_[1] = new TextPage("Add IxraVio-Extension",
                         text,
                         "start extension when IxraVio starts", true);
               dialog_.setButtonsEnabled(DialogConstants.BUTTON_FINISH, true);
            } catch (Exception e) {
               pages_[1] = new TextPage("No valid IxraVio-Extension selected",
                                        "The jar-File which you have selected is no valid IxraVio-Extension.", "", false);
               dialog_.setButtonsEnabled(DialogConstants.BUTTON_FINISH, false);
            }
         }
         else if(file != null && file.isFile() && file.getName().endsWith(".class")) {
            // class-File
            try {
               ClassFile cfile = ClassFile.getClassFile(file);
               // The class page builds its own extension from the parsed file; extInfo_ stays null
               // until finish takes it from the page.
               pages_[1] = new ClassPage(cfile);
               dialog_.setButtonsEnabled(DialogConstants.BUTTON_FINISH, true);
            } catch (UnsupportedFileException e) {
               pages_[1] = new TextPage("No valid IxraVio-Extension selected",
                                        "The class-File which you have selected is no valid IxraVio-Extension.", "", false);
               dialog_.setButtonsEnabled(DialogConstants.BUTTON_FINISH, false);
            }
         }
         else if(file != null && file.isDirectory()) {
            // directory
            Vector files = new Vector();
            // Collects every matching jar and class file below the directory, depth first.
            searchExtensions(files, file);
            File f;
            Vector extensions = new Vector();
            if(files.size() > 0) {
               Enumeration enumer = files.elements();
               while(enumer.hasMoreElements()) {
                  // A file that cannot be parsed is reported on the error stream and left out; the
                  // others are still collected.
                  f = (File) enumer.nextElement();
                  if(f.getName().endsWith(".jar"))
                     try {
                        extensions.add(new ExtensionInfo(new JarFile(f)));
                     } catch (IOException e) {
                        e.printStackTrace();
                     } catch (IxraVioException e) {
                        e.printStackTrace();
                     }
                  else if(f.getName().endsWith(".class"))
                     try {
                        extensions.add(new ExtensionInfo(ClassFile.getClassFile(f)));
                     } catch (UnsupportedFileException e) {
                        e.printStackTrace();
                     }
                  
                     // Rebuilt after each file over the same vector, so the page shown holds every
                     // extension that parsed; if none did, the list is empty though finish stays
                     // enabled.
                     pages_[1] = new MultiExtensionsPage(extensions);
                     dialog_.setButtonsEnabled(DialogConstants.BUTTON_FINISH, true);
               }
            }
            else {
               pages_[1] = new TextPage("no Extensions found!",
                                        "Into this foler and it's subfolders were no Extensions found.", "", false);
               dialog_.setButtonsEnabled(DialogConstants.BUTTON_FINISH, false);
            }
         }
         else {
            pages_[1] = new TextPage("no File selected!",
                  "Please go back and select a file or press cancel.", "", false);
            dialog_.setButtonsEnabled(DialogConstants.BUTTON_FINISH, false);
         }
         
         // When this is the last page, the next button is turned off.
         page_++;
         // From page 0 the index becomes 1 and 2 <= 2 holds, so next is disabled on the second
         // page.
         if(pages_.length <= page_ + 1)
            dialog_.setButtonsEnabled(DialogConstants.BUTTON_NEXT, false);
         return pages_[page_];
      }
      return null;
   }

   public IWizardPage getPreviousPage() {
      // Going back from page 1 re-enables next, which moving forward turned off.
      if(page_ > 0) {
         page_--;
         dialog_.setButtonsEnabled(DialogConstants.BUTTON_NEXT, true);
         return pages_[page_];
      }
      return null;
   }

   public String getTitle() {
      return "load Extensions";
   }

   public void windowActivated(WindowEvent e) {
   }

   public void windowClosed(WindowEvent e) {
   }

   public void windowClosing(WindowEvent e) {
   }

   public void windowDeactivated(WindowEvent e) {
   }

   public void windowDeiconified(WindowEvent e) {
   }

   public void windowIconified(WindowEvent e) {
   }

   public void windowOpened(WindowEvent e) {
   }
   
   //-----------------------------------------------------------------------------------
   
   /**
    * Searches all Files and and directories found into the given directory for valid
    * Extension files.
    * @param files where to add the found files
    * @param path the path to search in
    */
   private void searchExtensions(Vector files, File path) {
      
      File[] subfiles = path.listFiles();
      // unreadable directories yield no listing
      if(subfiles == null)
         return;
      File file;
      // Class files pass only when their superclass test against Extension succeeds; jars go
      // through the extension jar interpreter. Both filters are built once per directory visited.
      ClassFileInterpreter interpreter = new ClassFileInterpreter();
      interpreter.setSuperClass(Extension.class.getName());
      interpreter.testForSuperClass(true);
      Filter classfilter = new Filter(interpreter);
      Filter jarFilter = new Filter(new ExtensionJarInterpreter());
      
      for(int i = 0; i < subfiles.length; i++) {
         file = subfiles[i];
         
         // The suffix is tested before isDirectory, so a directory whose name ends in .jar or
         // .class is filtered rather than searched.
         if(file.getName().endsWith(".jar")) {
            // only add jar-files which fits to Extensions
            if(jarFilter.accept(file))
               files.add(file);
         }
         else if(file.getName().endsWith(".class")) {
            // only add class-files which fits to Extensions
            if(classfilter.accept(file))
               files.add(file);
         }
         else if(file.isDirectory())
            searchExtensions(files, file);
      }
   }
}
