/*
 * Tests workspace and project files without the GUI. recorder_ turns project events into "+name"
 * and "-name" strings in events_, and linker_ attaches recorder_ to each project added to a
 * workspace and reads that project's files. The first test adds a project to a new workspace,
 * hides a file, saves, and then loads the workspace again. The second test renames files and
 * deletes one on disk, and checks which updateFiles call reports the deleted file.
 */
package ixravio.impl.project.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixravio.base.error.FileInterpreterProviderException;
import ixravio.impl.base.Workbench;
import ixravio.project.FileSystem;
import ixravio.project.IAbstractFile;
import ixravio.project.IAbstractFolder;
import ixravio.project.IProject;
import ixravio.project.IWorkspace;
import ixravio.project.event.IProjectListener;
import ixravio.project.event.IWorkspaceListener;
import ixravio.project.event.ProjectFileEvent;
import ixravio.project.event.WorkspaceEvent;

class WorkspaceFileTest {

  /** Records the files the project tree would show, as "+name" and "-name". */
  private final List<String> events_ = new ArrayList<String>();

  /**
   * fileChanged is left empty, so only additions and removals reach events_.
   */
  private final IProjectListener recorder_ = new IProjectListener() {
    public void fileAdded(ProjectFileEvent event) {
      events_.add("+" + event.getAbstractFile().getName());
    }
    public void fileRemoved(ProjectFileEvent event) {
      events_.add("-" + event.getAbstractFile().getName());
    }
    public void fileChanged(ProjectFileEvent event) {
    }
  };

  /** Like ProjectGuiLinker: a project that is added is listened to and read. */
  private final IWorkspaceListener linker_ = new IWorkspaceListener() {
    public void projectAdded(WorkspaceEvent event) {
      event.getProject().addProjectListener(recorder_);
      // The listener is attached before the files are read, so every file found is recorded as an
      // addition.
      event.getProject().updateFiles(true);
    }
    public void projectRemoved(WorkspaceEvent event) {
    }
  };

  private static IAbstractFile find(IProject project, String name) {
    for (IAbstractFile file : project.getFiles()) {
      if (file.getName().equals(name)) {
        return file;
      }
    }
    return null;
  }

  private IProject createProject(File dir) throws Exception {
    dir.mkdirs();
    new File(dir, "a.txt").createNewFile();
    new File(dir, "b.txt").createNewFile();
    new File(dir, "sub").mkdir();
    new File(dir, "sub/c.txt").createNewFile();
    // .hidden and the project file p.prj are both on disk; the assertions below expect neither of
    // them to be shown.
    new File(dir, ".hidden").createNewFile();
    return (IProject) new ProjectFileProvider().createNewFile(
        FileSystem.getInstance().createAbstractFile(new File(dir, "p.prj")));
  }

  @Test
  void workspaceWithProjectIsSavedAndLoadedAgain(@TempDir Path dir) throws Exception {
    WorkspaceFileProvider provider = new WorkspaceFileProvider();
    IAbstractFile wsFile = FileSystem.getInstance().createAbstractFile(dir.resolve("w.wks").toFile());
    IWorkspace workspace = (IWorkspace) provider.createNewFile(wsFile);
    workspace.addWorkspaceListener(linker_);
    IProject project = createProject(dir.resolve("p").toFile());
    workspace.addProject(project);
    // hidden files and the project file are not shown; folders come before their files
    assertEquals(Set.of("+a.txt", "+b.txt", "+sub", "+c.txt"), Set.copyOf(events_));
    // Set.copyOf ignores the order of events, so this line checks the one order that matters: sub
    // before its child c.txt.
    assertTrue(events_.indexOf("+sub") < events_.indexOf("+c.txt"));

    events_.clear();
    IAbstractFile hidden = find(project, "b.txt");
    // Blacklisting b.txt produces exactly one removal event.
    project.addFileToBlacklist(hidden);
    assertEquals(List.of("-b.txt"), events_);
    workspace.save();
    // an existing workspace is not overwritten
    assertThrows(FileInterpreterProviderException.class, () -> provider.createNewFile(wsFile));

    // as when the workspace becomes current again
    events_.clear();
    // The listener is attached before load(), so projectAdded fires for the loaded project and its
    // files are recorded.
    IWorkspace loaded = (IWorkspace) provider.createFromFile(wsFile);
    loaded.addWorkspaceListener(linker_);
    loaded.load();
    assertEquals(1, loaded.getSize());
    assertEquals("p", loaded.getProjects()[0].getName());
    assertEquals(Set.of("+a.txt", "+sub", "+c.txt"), Set.copyOf(events_));
    assertTrue(loaded.getProjects()[0].isFileInBlacklist(hidden));
  }

  @Test
  void renamedAndVanishedFilesLeaveTheProject(@TempDir Path dir) throws Exception {
    IProject project = createProject(dir.toFile());
    project.addProjectListener(recorder_);
    project.updateFiles(true);
    IAbstractFolder sub = (IAbstractFolder) find(project, "sub");

    events_.clear();
    find(project, "a.txt").setName("d.txt", Workbench.getInstance());
    sub.getChilds()[0].setName("e.txt", Workbench.getInstance());
    // Each rename yields a removal and then an addition, also for c.txt inside the folder sub.
    assertEquals(List.of("-a.txt", "+d.txt", "-c.txt", "+e.txt"), events_);
    assertTrue(find(project, "d.txt") != null && find(project, "a.txt") == null);

    events_.clear();
    new File(dir.toFile(), "b.txt").delete();
    // With false, the file deleted on disk is not reported; only updateFiles(true) emits -b.txt.
    project.updateFiles(false);
    assertEquals(List.of(), events_);
    project.updateFiles(true);
    assertEquals(List.of("-b.txt"), events_);
  }
}
