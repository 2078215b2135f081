/*
 * Recognizes .class files for the workbench's file interpreter mechanism but cannot open or create
 * them: every create method returns null and canCreateNewFile returns false. matchFormat parses
 * the candidate with ClassFile and, once testForSuperClass(true) is set, also requires the direct
 * superclass name to equal the configured one.
 */
package ixravio.util;

import java.io.File;

import javax.swing.Icon;

import ixravio.base.IWorkbench;
import ixravio.base.error.FileInterpreterProviderException;
import ixravio.base.error.UnsupportedFileException;
import ixravio.base.io.IFileInterpreter;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.base.wizard.IWizard;
import ixravio.project.IAbstractFile;

public class ClassFileInterpreter implements IFileInterpreterProvider{
	
	/**
	 * Dotted name compared by matchFormat; setSuperClass resets it to java.lang.Object on null.
	 */
	private String superClass_ = "java.lang.Object";
	private boolean test_ = false;
	
	public boolean canCreateNewFile(IWorkbench workbench) {
		return false;
	}

	public IFileInterpreter createFromFile(IAbstractFile file)
			throws FileInterpreterProviderException {
		return null;
	}

	public IFileInterpreter createNewFile(IAbstractFile file)
			throws FileInterpreterProviderException {
		return null;
	}

	public String getDescription() {
		return "Java Class-File";
	}

	public String getFileType() {
		return ".class";
	}

	public Icon getIcon() {
		return null;
	}

	public IWizard getNewFileWizard() {
		return null;
	}

	public boolean hasNewFileWizard() {
		return false;
	}

	public boolean matchFormat(IAbstractFile file)
			throws FileInterpreterProviderException{
		File f = file.getFile();
		try {
			// Missing files, directories and other extensions are rejected without reading; a file
			// that fails to parse throws UnsupportedFileException, caught below as no match.
			if (f != null && f.exists() && !f.isDirectory() && f.getName().endsWith(".class")) {
				ClassFile cf = ClassFile.getClassFile(f);
				if(test_){
					// Exact string match against the direct superclass only; a class extending a
					// subclass of superClass_ does not match.
					return cf.getParentClass().equals(superClass_);
				}
				return true;
			}
		} catch (UnsupportedFileException e) {
			return false;
		}
		return false;
	}
	
	/**
	 * If this is true, only class objects directly extending the superclass which was set by
	 * setSuperClass(String classname) are returned as matched file.
	 * @param test
	 */
	public void testForSuperClass(boolean test){
		test_ = test;
	}
	
	/**
	 * See testForSuperClass(boolean test).
	 * @param name
	 */
	public void setSuperClass(String name){
		if(name!=null){
			superClass_=name;
		}else{
			superClass_="java.lang.Object";
		}
	}

}
