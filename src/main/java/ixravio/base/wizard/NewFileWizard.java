package ixravio.base.wizard;

import java.awt.Image;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JComponent;

import ixravio.base.IWorkbench;
import ixravio.base.error.CannotOpenFileException;
import ixravio.base.error.FileInterpreterProviderException;
import ixravio.base.gui.component.FileNamePanel;
import ixravio.base.gui.component.FolderTreePanel;
import ixravio.base.gui.component.event.IFileNamePanelListener;
import ixravio.base.gui.dialog.DialogConstants;
import ixravio.base.io.IFileInterpreter;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.project.FileSystem;
import ixravio.project.IAbstractFolder;
import ixravio.project.IProject;

/**
 * A Wizard to create a new file
 */

public class NewFileWizard extends SimpleWizard{
    /**
     * Set only at the end of finish; while false, closing the window deletes a created file
     * through cancel.
     */
    private boolean finished_;
    /** True if the user can finish on the file page */
    private boolean canFinishAfterFileCreation_;
    /** True if the extension is to be forced */
    private boolean forceExtension_;
    /** If true, the created file will be opend in an editor */
    private boolean openAfterCreation_;

    /** The title of this wizard */
    private String title_;
    /** The description of this wizard */
    private String description_;
    /** The extension all files created by this wizard get and all files in the tree to be shown get */
    private String extension_;
    /** The default folder to select while folder choosing */
    private String defaultFolder_;

    /** The main page of this wizard, where the type and name of the file get set */
    private NewFilePage filePage_;
    /** The image to be shown */
    private Image image_;
    /** The currently opend AppWorkbench */
    private IWorkbench workbench_;
    /** The created file */
    private IFileInterpreter createdFile_;
    /** The provider to create the new file */
    private IFileInterpreterProvider fileProvider_;

    /**
     * Single page of the wizard. It is built in the wizard constructor after workbench_ is set,
     * because its panel reads workbench_.
     */
    public class NewFilePage extends SimpleWizardPage
    implements IFileNamePanelListener{
        /** True if the page is valid */
        private boolean isValid_;

        /** The FileNamePanel of this Page */
        private FileNamePanel panel_;

        /**
         * Starts invalid, so finish stays disabled until the panel reports a valid name.
         */
        public NewFilePage(){
            isValid_ = false;
            panel_ = new FileNamePanel(workbench_);
            panel_.addFileNamePanelListener(this);
        }

        public FolderTreePanel.FolderTreeSelection getSelectedPath(){
            return panel_.getSelectedPath();
        }

        public String getEnteredName(){
            return panel_.getEnteredName();
        }

        /**
         * Same value for the whole wizard; updateButtons combines it with isPageValid.
         */
        public boolean canFinish(){
            return canFinishAfterFileCreation_;
        }

        public boolean isPageValid(){
            return isValid_;
        }

        /**
         * The only page, so going back is never offered.
         */
        public boolean canGoToPrevoius(){
            return false;
        }

        public JComponent getContent(){
            return panel_;
        }

        public Image getImage(){
            return image_;
        }

        public String getMainDescription(){
            return description_;
        }

        public void focusGainedOnName(){
            getWizardDialog().setDetailedDescription(
                "Please enter the name for the new file"
            );
        }

        public void focusGainedOnPathTree(){
            getWizardDialog().setDetailedDescription(
                "Please select the folder for the new file"
            );
        }

        /**
         * Null clears the detailed text shown by the two focus handlers.
         */
        public void focusLost(){
            getWizardDialog().setDetailedDescription(null);
        }

        /**
         * An error notice is shown; the page turns invalid and listeners update
         * the finish button.
         */
        public void nameNotValid(){
            getWizardDialog().setNotice("Please enter a name for the new file!",DialogConstants.TYPE_ERROR);
            isValid_ = false;
            firePageInvalidEvent();
        }

        /**
         * Virtual folders do not exist on disk yet, so no path is built and no existence check is
         * done; the page is accepted.
         */
        public void validated(){
            if(!panel_.getSelectedPath().isVirtualFolder()){
                IAbstractFolder folder = panel_.getSelectedPath().getFolder();
                String fileName;

                //Build the full path of the new file
                if(folder != null)
                    fileName = folder.getFullPath()+File.separator+getEnteredName();
                else
                    fileName = panel_.getSelectedPath().getProject().getAbstractFile().getPathFile().getAbsolutePath()+
                        File.separator+getEnteredName();

                // Example: name "a" with extension "txt" becomes "a.txt"; "a.txt" is unchanged.
                // With forceExtension_ false, the name is kept as entered.
                if(!fileName.endsWith(new StringBuilder(".").append(extension_).toString())&&forceExtension_)
                    fileName = new StringBuilder(fileName).append(".").append(extension_).toString();

                //Test if a file with this name already exists
                if((new File(fileName)).exists()){
                    // An existing file blocks finishing; returning early skips the valid event.
                    getWizardDialog().setNotice("This file already exists!",DialogConstants.TYPE_ERROR);
                    isValid_ = false;
                    firePageInvalidEvent();
                    return;
                }
            }

            isValid_ = true;
            getWizardDialog().removeNotice();
            firePageValidEvent();
        }
    }

    /**
     * Create a wizard creating a new file of a file interpreter.
     * This is the same as calling
     *  <code>
     *  NewFileWizard(workbench,provider,defaultFolder,extension,title,description,image,true);
     *  </code>
     * @param workbench The currently opend AppWorkbench
     * @param provider The file loader creating the new file
     * @param defaultFolder The default folder to select while the wizzard is opend
     * @param extension The extension all files shown are expected to have
     * @param title The title of this wizzard
     * @param description The description of this wizzard
     * @param image The image to be shown for this wizzard
     */

    public NewFileWizard(IWorkbench workbench, IFileInterpreterProvider provider, String defaultFolder, String extension, String title, String description, Image image){
        // Delegates with openAfterCreation set to true.
        this(workbench,provider,defaultFolder, extension, title, description, image,true);
    }

    /**
     * Create a wizard creating a new file of a file interpreter
     * @param workbench The currently opend AppWorkbench
     * @param provider The file loader creating the new file
     * @param defaultFolder The default folder to select while the wizzard is opend
     * @param extension The extension all files shown are expected to have
     * @param title The title of this wizzard
     * @param description The description of this wizzard
     * @param image The image to be shown for this wizzard
     * @param openAfterCreation If true, the created file will be opend by this wizard in a new editor after finishing.
     */

    public NewFileWizard(IWorkbench workbench, IFileInterpreterProvider provider, String defaultFolder, String extension, String title, String description, Image image, boolean openAfterCreation){
        super();
        title_ = title;
        description_ = description;
        extension_ = extension;
        defaultFolder_ = defaultFolder;
        image_ = image;
        // Null until finish creates the file; cancel relies on this to know whether anything needs
        // removing.
        createdFile_ = null;
        workbench_ = workbench;
        fileProvider_ = provider;
        finished_ = false;
        // Defaults: extension forced, finish allowed on the file page.
        forceExtension_ = true;
        canFinishAfterFileCreation_ = true;
        openAfterCreation_ = openAfterCreation;
        // The page must be created after workbench_ is assigned, since its constructor passes
        // workbench_ to the panel.
        filePage_ = new NewFilePage();
        addPage(filePage_);
    }

    /**
     * If true, the user can finish on the file page once the page is valid.
     * By default, this is set to true
     * @param canFinish If true, the user can finish on the file page
     */

    public void setCanFinishAfterFileCreation(boolean canFinish){
        canFinishAfterFileCreation_ = canFinish;
    }

    /**
     * If true, the created file will be opend after the creation in an editor.
     * otherwise nothing will happen
     * By default, this is set to true
     * @param openAfterCreation If true, the created file will be opend after the creation in an editor
     */

    public void setOpenAfterCreation(boolean openAfterCreation){
        openAfterCreation_ = openAfterCreation;
    }

    /**
     * If true, the extension is appended to the entered name if it is missing.
     * By default, this is set to true
     * @param forceExtension If true, the extension is appended to the entered name if it is missing
     */

    public void setForceExtension(boolean forceExtension){
        forceExtension_ = forceExtension;
    }

    /**
     * Get the created file. This file exists physically.
     * If the wizard was not finished, this will return null!
     * @return The created file
     */

    public IFileInterpreter getCreatedFile(){
        return createdFile_;
    }

    /**
     * Removes a file that was already created, and refreshes its parent folder without recursion.
     * If nothing was created, nothing happens.
     */
    public void cancel(){
        if(createdFile_ != null){
            createdFile_.getAbstractFile().getParentFolder().remove(createdFile_.getAbstractFile());
            createdFile_.getAbstractFile().getParentFolder().update(false);
        }
    }

    /**
     * For a virtual selection the folder is made real first with the folder provider. After that
     * the file is built under the folder, or under the project file's directory when there is no
     * folder.
     */
    public void finish(){
        FolderTreePanel.FolderTreeSelection selection = filePage_.getSelectedPath();
        IAbstractFolder folder = null;
        try{
            if(selection.isVirtualFolder()){
                IFileInterpreterProvider provider = workbench_.getAbstractFolderProvider();
                // No parent: the folder is created at project level, and only when a folder is
                // selected; otherwise folder stays null and the file goes to the project
                // directory.
                if(selection.getParent() == null){
                    if(selection.getFolder() != null)
                        folder = FileSystem.getInstance().createAbstractFolder(
                            selection.getProject(),
                            selection.getFolder().getFullPath()
                        );
                }else
                    folder = FileSystem.getInstance().createAbstractFolder(
                        selection.getProject(),
                        selection.getParent(),
                        selection.getFolder().getFullPath()
                    );

                provider.createNewFile(folder);
            }else{
                folder = selection.getFolder();
            }
            String fileName = filePage_.getEnteredName();
            // Same extension rule as validated, so the checked name and the created name agree.
            if(!fileName.endsWith(new StringBuilder(".").append(extension_).toString())&&forceExtension_)
                fileName = new StringBuilder(fileName).append(".").append(extension_).toString();

            //create the real file
            if(folder == null){
                // Without a folder, the path is the directory holding the project file plus the
                // name.
                fileName =
                new StringBuilder(
                    selection.getProject().getAbstractFile().getFile().getParentFile().getAbsolutePath()
                )
                .append(File.separator)
                .append(
                    fileName
                ).toString();
                createdFile_ = fileProvider_.createNewFile(
                    FileSystem.getInstance().createAbstractFile(selection.getProject(),fileName)
                );
            }else{
                fileName =
                new StringBuilder(String.valueOf(folder.getFullPath()))
                .append(File.separator)
                .append(
                    fileName
                ).toString();

                createdFile_ = fileProvider_.createNewFile(
                    FileSystem.getInstance().createAbstractFile(
                        selection.getProject(),
                        folder,
                        fileName
                    )
                );
            }
            // The project refresh runs before selecting, so the new file is known to the
            // workbench.
            selection.getProject().updateFiles(true);
            workbench_.selectFile(createdFile_.getAbstractFile());
            if(createdFile_!=null&&openAfterCreation_)
                workbench_.openFile(createdFile_);
        }catch(CannotOpenFileException e){
            // Errors are shown to the user but do not stop finished_ from being set, so a later
            // close does not call cancel.
            workbench_.showExceptionInDialog(e);
        }catch(FileInterpreterProviderException e){
            workbench_.showExceptionInDialog(e);
        }
        // Set even after a failure; this keeps windowClosed from calling cancel.
        finished_ = true;
    }

    public String getTitle(){
        return title_;
    }

    /**
     * Runs each time the window gains focus while the file page is current. The panel starts from
     * the selected folder, otherwise the selected project, otherwise the workspace's first
     * project.
     */
    public void windowActivated(WindowEvent e){
        if(getCurrentPage()==filePage_){
            IProject project = workbench_.getSelectedProject();
            IAbstractFolder folder = workbench_.getSelectedFolder();
            if(folder != null)
                filePage_.panel_.initialize(folder,null);
            else if(project!=null)
                filePage_.panel_.initialize(project,defaultFolder_);
            else
                filePage_.panel_.initialize(workbench_.getCurrentWorkspace().getProjects()[0],defaultFolder_);
        }
    }

    /**
     * A close without finish removes any file already created.
     */
    public void windowClosed(WindowEvent e){
        if(!finished_)
            cancel();
    }
}
