package ixravio.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.geom.Point2D;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import ixravio.base.IWorkbench;
import ixravio.base.editor.IEditor;
import ixravio.base.error.EditorNotOpenedException;
import ixravio.project.IAbstractFile;
import ixravio.util.event.CombinationListener;

public class GeneralUtils {

	/**
	 * Static method returning the used memory of the VM in bytes.<br>
	 * 
	 * @return the number of used bytes.
	 */
	public static long getUsedBytes() {
		Runtime runtime = Runtime.getRuntime();
		// Heap currently in use, including unreachable objects not yet collected.
		return runtime.totalMemory() - runtime.freeMemory();
	}

	/**
	 * Static method returning the maximum heap size given through the VM.<br>
	 * The value is given in bytes.
	 * 
	 * @return the maximum heap size.
	 */
	public static long getMaxHeapSize() {
		return Runtime.getRuntime().maxMemory();
	}

	/**
	 * Method used to get an unique id for objects.<br>
	 * The id consists of the objects class name followed by the hashcode
	 * separated by an '@', e.g.:<br>
	 * <code>ixravio.plugins.vtr.base.undo.SaveDocumentCommand@20638499</code>
	 * 
	 * @param object
	 *            The object to get the unique id for
	 * @return the unique id of the given object
	 */
	public static String generateUID(Object object) {
		return object.getClass().getName() + "@" + object.hashCode();
	}

	/**
	 * Method returns the rgb(r, g, b) String for the specified color.
	 * 
	 * @param color
	 * @return
	 */
	public static String getRGBString(Color color) {
		String red = Integer.toString(color.getRed());
		String green = Integer.toString(color.getGreen());
		String blue = Integer.toString(color.getBlue());
		// Example: Color(255, 128, 0) gives "rgb(255, 128, 0)".
		return "rgb(" + red + ", " + green + ", " + blue + ")";
	}

	/**
	 * Method tries to cast the given object to the given class.<br>
	 * If the object doesn't fit the class type, the method throws a
	 * ClassCastException.
	 * 
	 * @param object
	 * @param toCastIn
	 * @return
	 */
	@Deprecated
	@SuppressWarnings("unchecked")
	public static <T> T tryCast(Object object, Class<T> toCastIn) {
		// object must not be null, and its runtime class must be toCastIn or a subtype of it.
		if (toCastIn.isAssignableFrom(object.getClass())) {
			return (T) object;
		}
		throw new ClassCastException(object + " is not of the type "
				+ toCastIn.getName());
	}

	public static void showErrorDialog(Object message, String title) {
		JOptionPane.showMessageDialog(null, message, title, JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Centers the given component relative to the other component. If the other
	 * component is null, the given component is centered at the screen.
	 * 
	 * @param componentToCenter
	 * @param centerRelativeTo
	 */
	public static void centerComponent(Component componentToCenter,
			Component centerRelativeTo) {
		Rectangle parentBounds;
		if (centerRelativeTo == null) {
			parentBounds = new Rectangle();
			parentBounds.x = 0;
			parentBounds.y = 0;
			parentBounds.width = Toolkit.getDefaultToolkit().getScreenSize().width;
			parentBounds.height = Toolkit.getDefaultToolkit().getScreenSize().height;
		} else {
			parentBounds = centerRelativeTo.getBounds();
		}
		Rectangle componentBounds = componentToCenter.getBounds();
		// Example: parent bounds 0,0 1000x800 and a 200x100 component give the location (400,
		// 350).
		componentBounds.x = (int) parentBounds.getCenterX()
				- componentBounds.width / 2;
		componentBounds.y = (int) parentBounds.getCenterY()
				- componentBounds.height / 2;
		componentToCenter.setLocation(componentBounds.x, componentBounds.y);
	}

	/**
	 * Method opens the file <code>file</code>. It reads in the hole text and
	 * replaces all words which are typed as regular expression <code>regex</code> with
	 * <code>content</code>.
	 * 
	 * @param file
	 *            The file in which things are replaced.
	 * @param regex
	 *            The regular expression String
	 * @param content
	 *            The String which should replace the regular expressions.
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	public static void replaceInFile(File file, String regex, String content)
			throws IOException, FileNotFoundException {
		// The temp file is created in the same directory, so renameTo stays on one file system.
		File tmpFile = File.createTempFile("prefix",//prefix 
								"suffix",		//suffix
								file.getParentFile()); //parent directory
		char[] charBuffer = new char[1000];
		CharBuffer buffer = CharBuffer.allocate(1000);
		InputStreamReader reader = new InputStreamReader(new FileInputStream(
				file));
		BufferedReader bufferedReader = new BufferedReader(reader);
		FileOutputStream ostream = new FileOutputStream(tmpFile);
		OutputStreamWriter writer = new OutputStreamWriter(ostream);
		BufferedWriter out = new BufferedWriter(writer);
		
		int read;
		// The file is read in chunks of up to 1000 chars and joined, so the replacement runs
		// once on the complete text.
		StringBuilder whole = new StringBuilder();
		while((read = bufferedReader.read(charBuffer))!= -1){
			buffer = CharBuffer.wrap(charBuffer, 0, read);
			buffer.position(0);
			String text = buffer.toString();
			whole.append(text);
		}
		String text = whole.toString();
		text = text.replaceAll(regex, content);
		out.write(text,0,text.length());
		out.close();
		bufferedReader.close();
		bufferedReader.close();
		reader.close();
		
		// The original is deleted first because File.renameTo may fail when the destination
		// exists.
		file.delete();
		tmpFile.renameTo(file);
		
		tmpFile.setLastModified(new Date().getTime());
	}
	
	public static boolean containsFlag(int property, int flag){
		// True only when every bit of flag is set. Property 0b0110 with flag 0b0100 gives true,
		// with 0b0101 false. A flag of 0 always gives true.
		if((property&flag)==flag){
			return true;
		}
		return false;
	}
	
	public static String getUsersHomeDirectory(){
		String path = System.getProperty("user.home");
		// A trailing separator lets callers append a file name directly.
		if(!path.endsWith(File.separator)){
			path = path+File.separator;
		}
		return path;
	}
	

	public static String getTemporaryDirectory(){
		String path = System.getProperty("java.io.tmpdir");
		if(!path.endsWith(File.separator)){
			path = path+File.separator;
		}
		return path;
	}
	
	
	/**
	 * Method converts a qualifiedname or id to a class path or path to a file.<br>
	 * Example: xx.yy.zz is converted to xx/yy.zz.
	 * 
	 * In other words: every '.' except the last is replaced by a '/'.
	 * 
	 * @param id The id to convert.
	 * @return The id as a path.
	 */
	public static String convertIdToPath(String id){
		// Example: "xx.yy.zz" becomes "xx/yy/zz", then the last '/' turns back into '.', giving
		// "xx/yy.zz". id must contain a '.'; otherwise index is -1 and setCharAt throws.
		StringBuffer path = new StringBuffer(id.replace('.', '/'));
		int index = path.lastIndexOf("/");
		path.setCharAt(index, '.');
		return path.toString();
	}
	
	/**
	 * Method returns the given point as a string in the form: (x, y).
	 * 
	 * @param p Point2D
	 * @return String representation.
	 */
	public static String toString(Point2D p){
		String str;
		// The int casts truncate toward zero: (2.7, -1.5) gives "(2, -1)".
		str = "("+(int)p.getX()+", "+(int)p.getY()+")";
		return str;
	}
	
	/**
	 * Method tests if a file of the given documents is locked.<br>
	 * If a document is locked, the user is asked to save it. If the user decides not to save,
	 * this method returns false, otherwise it will return true.
	 * 
	 * @param workbench The workbench used to show the dialog.
	 * @param files The files which will be tested for a locker.
	 * @param message The message which will be shown in the dialog box.
	 * @return True if the save or forcefully close can be performed, otherwise false.
	 */
	public static boolean testForFileLocker(IWorkbench workbench, IAbstractFile[] files, String message){
		// Stops at the first refusal; files already saved for earlier entries stay saved.
		for (int i = 0; i < files.length; i++) {
			if(!testForFileLocker(workbench, files[i], message)){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 
	 * Method tests if a file of the given documents is locked.<br>
	 * If a document is locked, the user is asked to save it. If the user decides not to save,
	 * this method returns false, otherwise it will return true.
	 * 
	 * @param workbench The workbench used to show the dialog.
	 * @param file The file which will be tested for a locker.
	 * @param message The message which will be shown in the dialog box.
	 * @return True if the save or forcefully close can be performed, otherwise false.
	 */
	public static boolean testForFileLocker(IWorkbench workbench, IAbstractFile file, String message){
		IEditor editor;
		// Without a locking editor, no dialog is shown and the result is true.
		if((editor = workbench.findLockingEditor(file))!=null){
			// "{file}" in message is replaced by the file name.
			int key = JOptionPane.showConfirmDialog(workbench.getMainFrame(), message.replace("{file}", file.getName()), "File '"+file.getName()+"' locked", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
			if(key!=JOptionPane.OK_OPTION){
				return false;
			}
			try {
				editor.save();
			} catch (EditorNotOpenedException exception) {
				workbench.showExceptionInDialog(exception);
				return false;
			}
		}

		return true;
	}
	
	/**
	 * Recursively calculates all possible combinations of elements inside the given list.<br>
	 * For every combination the combination(List<TYPE> combination) method of the
	 * given CombinationListener is called.
	 * 
	 * @param elements
	 * @param min
	 * @param max
	 * @param listener
	 */
	public static <TYPE> void calculateCombinations(List<TYPE> elements, int min, int max, CombinationListener<TYPE> listener){
		// One list is reused for every combination and changed after each callback, so a listener
		// that keeps a combination must copy it.
		List<TYPE> combination = new ArrayList<TYPE>(); 
		// Sizes run from min to max, capped at the list size, and elements keep list order.
		// Example: [a, b, c] with min 1 and max 2 yields a, b, c, ab, ac, bc.
		for (int count = min; count <= max && count<=elements.size(); count++) {
			int index = 0;
			while(index<elements.size()){
				fillList(elements, combination, index++, count, listener);
			}
		}
	}
	
	private static <TYPE> int fillList(List<TYPE> elements, List<TYPE> combination, int index, int count, CombinationListener<TYPE> listener){
		// A count of 1 completes a combination. Otherwise the element at index is fixed, and every
		// later element is tried for the remaining count-1 places.
		if(count==1){
			combination.add(elements.get(index));
			listener.combination(combination);
			combination.remove(combination.size()-1);
			return 0;
		}else{
			combination.add(elements.get(index++));
			while(index<elements.size()){
				fillList(elements, combination, index++, count-1, listener);
			}
			combination.remove(combination.size()-1);
			return 0;
		}
	}
	
	public static int factorial(int number){
		int result = 1;
		// Exact only up to 12 (479001600); 13! exceeds the int range and wraps silently. A number
		// of 1 or less gives 1.
		for (int i = number; i >= 2; i--) {
			result = result*i;
		}
		return result;
	}
	
	
	public static int cumulativeSum(int numElements){
		// Sum of 1..n: n = 4 gives 5*4/2 = 10. n(n+1) is always even, so the division is exact,
		// but the product overflows int beyond n = 46340.
		return (numElements+1)*(numElements)/2;
	}
	
	
	
}
