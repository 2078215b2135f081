package ixravio.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.CharBuffer;
import java.nio.channels.FileChannel;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

import ixravio.base.error.FileInterpreterProviderException;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.project.FileSystem;
import ixravio.util.resources.ResourceConstants;

public class FileUtils {

	/**
	 * Method takes a file and a String content.<br>
	 * The file is created and the String content is written into it. If the file already
	 * exists, an IOException is thrown.
	 * 
	 * @param file
	 * @param content
	 * @throws IOException
	 */
	public static void createFileWithContent(File file, String content)
			throws IOException {
		// createNewFile fails atomically when the file exists, so an existing file is never
		// overwritten.
		if (!file.createNewFile())
			throw new IOException("The file already exists!");
		FileOutputStream ostream = new FileOutputStream(file);
		OutputStreamWriter writer = new OutputStreamWriter(ostream);
		BufferedWriter out = new BufferedWriter(writer);
		// Written with the platform default charset.
		out.write(content, 0, content.length());
		// Closing the BufferedWriter also closes the wrapped writer and stream, so the later
		// closes have no further effect.
		out.close();
		writer.close();
		ostream.close();
	}

	/**
	 * Method checks if the given file matches the given regex pattern.<br>
	 * The file is parsed into a String buffer and the matcher is used to check for a match.
	 * 
	 * @param file File to test
	 * @param pattern Pattern to check for
	 * @return True if file matches pattern
	 * @throws IOException
	 */
	public static boolean isFileOfType(File file, Pattern pattern)
			throws IOException {
		char[] charBuffer = new char[1024];
		CharBuffer buffer = CharBuffer.allocate(1024);
		InputStreamReader reader = new InputStreamReader(new FileInputStream(
				file));
		BufferedReader bufferedReader = new BufferedReader(reader);
		// A single read of at most 1024 chars, so a longer file is judged by its start only.
		bufferedReader.read(charBuffer);
		// The wrapper covers the whole array. When fewer chars were read, the rest are '\0', and
		// matches() must cover them too, so the pattern has to allow for that tail.
		buffer = CharBuffer.wrap(charBuffer);
		buffer.position(0);
		bufferedReader.close();
		reader.close();

		Matcher matcher = pattern.matcher(buffer);
		return matcher.matches();
	}

	/**
	 * Copies the content of the source file to the target file.<br>
	 * If the target file exists, the user is asked for a new file name.
	 * 
	 * @param source
	 *            the source file, copied to target
	 * @param target
	 *            the target file
	 * @param overwrite
	 *            if true, the target file will be overwritten (if exists) if false, the target file will NOT be
	 *            overwritten, but a exception will be thrown.
	 */
	public static void copy(final File source, File target, boolean overwrite)
			throws IOException, FileNotFoundException {
		// A null source is silently ignored.
		if (source == null) {
			return;
		}
		// The user is asked for a new name whenever the target exists, even when overwrite is
		// true. overwrite only decides what happens if the new name exists as well.
		if (target.exists()) {
			String newName = JOptionPane.showInputDialog(
					null,
					"Please enter new file name for " + target.getName() + ":",
					"Target file exists", JOptionPane.QUESTION_MESSAGE);
			if (newName == null || newName.length() == 0) {
				// Cancel or empty input falls back to "Copy_of_" plus the old name.
				newName = "Copy_of_" + target.getName();
			}
			String[] parts = target.getName().split("[.]");
			if (newName.split("[.]").length > 1) {
				int answear = JOptionPane.showOptionDialog(null,
						"Do you want to change the file extension?",
						"File extension", JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE, null, null, null);
				// Answering No keeps the old extension: target report.txt with input report.old
				// gives report.old.txt.
				if (answear != JOptionPane.YES_OPTION) {
					newName += "."
							+ parts[parts.length - 1];
				}
			} else {
				// A name without a dot gets the old extension, so report2 becomes report2.txt.
				if (parts.length > 1) {
					if (!newName.endsWith(parts[parts.length-1])) {
						if (!newName.endsWith(".")) {
							newName += ".";
						}
						newName += parts[parts.length -1];
					}
				}
			}

			target = new File(target.getParentFile(), newName);
		}
		if (target.exists() && !overwrite) {
			throw new IOException("Target file already exists!");
		}
		FileInputStream inputFile = new FileInputStream(source);
		FileChannel input = inputFile.getChannel();
		FileOutputStream outputFile = new FileOutputStream(target);
		FileChannel output = outputFile.getChannel();
		long filesize = input.size();
		input.transferTo(0, filesize, output);
		input.close();
		output.close();
	}

	
	/**
	 * Recursively copies a folder and all its files to a new location.
	 * 
	 * @param source   the source folder to copy from
	 * @param target   the target folder the source should be copied to
	 * @param notthis  the IFileInterpreterProvider testing if files shouldn't be copied
	 * @throws IOException if an IOError occur
	 */
	public static void recursiveCopy(File source, File target, IFileInterpreterProvider notthis) throws IOException{
		if(source.isDirectory()){
			// Stops a folder from being copied into itself or its own subtree, which would recurse
			// without end.
			if (target.getAbsoluteFile().toPath().startsWith(source.getAbsoluteFile().toPath())) {
				System.err.println("FileUtils-Error: Recursive copy loop!");
				return;
			}
			File newDir = new File(target, source.getName());
			boolean ex = false;
			if(newDir.exists()){
				ex = true;
				int ret = JOptionPane.showConfirmDialog(null, "Integrate files into existing folder?", "Folder already exists", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
				// Any answer but YES (0) skips this folder and everything in it.
				if(ret!=0){
					return;
				}
			}
			if(!ex){
				if(!newDir.mkdir()){
					throw new IOException("Directory "+newDir+" couldn't be created!");
				}
			}
			File[] files = source.listFiles();
			for (int i = 0; i < files.length; i++) {
				if(files[i].isDirectory()){
					FileUtils.recursiveCopy(files[i], newDir, notthis);
				}else{
					// Files recognised by notthis are skipped; a provider error skips only that
					// file.
					if(notthis!=null){
						try {
							if(!notthis.matchFormat(FileSystem.getInstance().createAbstractFile(files[i]))){
								FileUtils.copy(files[i], new File(newDir, files[i].getName()), false);
							}
						} catch (FileInterpreterProviderException e) {
							e.printStackTrace();
						}
					}else{
						FileUtils.copy(files[i], new File(newDir, files[i].getName()), false);
					}
				}
			}
		}else{
			// For a plain file, target is the destination file itself, not a folder.
			FileUtils.copy(source, target, false);
		}
	}
	
	/**
	 * The given file is differentiated after its name to determine if it is by default hidden.<br>
	 * 
	 * @param file The file to check
	 * @return True if the file is hidden otherwise false.
	 * @see ResourceConstants#HIDDENFILE_START_WITH
	 */
	public static boolean isHiddenFile(File file){
		String name = file.getName();
		// The two arrays are parallel: pair i requires both prefix i and suffix i.
		if(ResourceConstants.HIDDENFILE_START_WITH.length!=ResourceConstants.HIDDENFILE_END_WITH.length){
			throw new IllegalStateException("Array HIDDENFILE_START_WITH and HIDDENFILE_END_WITH has different size!");
		}
		for (int i = 0; i < ResourceConstants.HIDDENFILE_START_WITH.length; i++) {
			if(name.startsWith(ResourceConstants.HIDDENFILE_START_WITH[i])){
				if(name.endsWith(ResourceConstants.HIDDENFILE_END_WITH[i])){
					return true;
				}
			}
		}
		return false;
	}
}
