/*
 * Reads and writes a text file for the editor. load fills text_ from disk, and save writes the
 * text of the editor locking this file and then stores that text in text_. getText returns
 * whatever the last successful load or save left. Errors in either are logged and shown in a
 * dialog instead of being thrown.
 */
package ixravio.impl.text.io;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import ixravio.base.editor.IEditor;
import ixravio.base.error.FileInterpreterException;
import ixravio.base.error.IxraVioException;
import ixravio.base.io.FileInterpreter;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.impl.base.Workbench;
import ixravio.impl.logger.Logger;
import ixravio.impl.text.editor.TextEditor;
import ixravio.logger.ILogger;
import ixravio.project.IAbstractFile;

public class TextFile extends FileInterpreter {
	
	private IAbstractFile file_;
	
	private String text_ = "";
	
	public TextFile( IFileInterpreterProvider provider, IAbstractFile file ){
		super( provider, file );
		file_ = file;
	}	

	public String getText(){
		return text_;
	}
	
	public void load() throws FileInterpreterException{
		File file = file_.getFile();
		// Cleared first, so a failed load leaves getText returning an empty string.
		text_ = "";			
		
		try{			
			FileInputStream fis = new FileInputStream(file);		
			BufferedInputStream bis = new BufferedInputStream(fis);		
			// No charset is given, so reading and writing both use the platform's default
			// encoding.
			InputStreamReader isr = new InputStreamReader(bis);		
			
			// Reads one character at a time and appends it, while the reader says more input is
			// ready.
			while(isr.ready()){	
				text_ += (char)isr.read();	
			}			
			
			isr.close();				
			bis.close();					
			fis.close();
			
		}catch(Exception e){
			
			Logger.getInstance().log(ILogger.ERROR_LEVEL, "TextFile: File " + file_.getFile().getAbsolutePath() + " couldn't be loaded!" );
			Workbench.getInstance().showExceptionInDialog(new IxraVioException("TextFile: File " + file_.getFile().getAbsolutePath() + " couldn't be loaded!" ));
		}	
	}

	public void save() throws FileInterpreterException{
		
		// Only the editor that holds the lock on this file supplies the text; if there is none or
		// it is not a TextEditor, save does nothing.
		IEditor editor = Workbench.getInstance().findLockingEditor(file_);
		if (editor != null && editor instanceof TextEditor) {
			TextEditor texteditor = (TextEditor)editor;
			String text = texteditor.getText();
			
			File file = file_.getFile();		
			
			try{
				FileOutputStream fos = new FileOutputStream(file);				
				BufferedOutputStream bos = new BufferedOutputStream(fos);		
				OutputStreamWriter osw = new OutputStreamWriter(bos);		
				
				
				osw.write(text);			
				
				osw.flush();			
				
				// The writer is flushed and closed before the streams beneath it.
				osw.close();			
				bos.close();			
				fos.close();
				
				// text_ is updated only after the write completes, so it matches what is on disk.
				text_ = text;
	
			} catch(Exception e){
				
				Logger.getInstance().log(ILogger.ERROR_LEVEL, "TextFile: File " + file_.getFile().getAbsolutePath() + " couldn't be loaded!" );
				Workbench.getInstance().showExceptionInDialog(new IxraVioException("TextFile: File " + file_.getFile().getAbsolutePath() + " couldn't be loaded!" ));	
			}
		}
	}	
}
