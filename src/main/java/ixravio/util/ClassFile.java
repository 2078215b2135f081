package ixravio.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Vector;

import ixravio.base.error.UnsupportedFileException;
import ixravio.base.error.IxraVioException;

/**
 * Reads the class name and direct superclass name from a compiled class file header, and finds the
 * classpath root the file belongs to.
 */
public class ClassFile{

	public static ClassFile getClassFile(File file) throws UnsupportedFileException{
		if(file==null){
			throw new UnsupportedFileException(file, "ClassFiles can not be created form null!", UnsupportedFileException.UNKOWNFORMAT);
		}
		try {
			FileInputStream stream = new FileInputStream(file);
			ByteBuffer buffer = stream.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
			// 0xCAFEBABE is the class file magic number. ByteBuffer reads big-endian by default,
			// which matches the file format.
			if(buffer.getInt(0)!=0xcafebabe){
				throw new UnsupportedFileException(file, "File doesn't start with 0xCAFEBABE.", UnsupportedFileException.UNKOWNFORMAT);
			}
			// Offset 10 skips the magic (4 bytes), the minor and major version (2 each) and
			// constant_pool_count (2), landing on the tag of the first constant pool entry.
			int offset = 10;
			byte tag = (byte) buffer.get(offset);
			// Only files whose constant pool starts with a Class entry (tag 7) directly followed
			// by its Utf8 name (tag 1) are accepted; any other layout is reported as UNKOWNFORMAT.
			if(tag!=7) throw new UnsupportedFileException(file, "unknown constant pool constant type", UnsupportedFileException.UNKOWNFORMAT);
			// Skips the tag and the two-byte name index to reach the tag of the next entry.
			offset+=3;
			byte entryType = (byte) buffer.get(offset);
			if(entryType!=1)throw new UnsupportedFileException(file, "unknown constant pool entry type", UnsupportedFileException.UNKOWNFORMAT);
			offset++;
			// offset is 14 here, so this reads the Utf8 length in bytes, not in characters.
			short len = buffer.getShort(14);
			offset+=2;
			String name = "";
			int oldoffset = offset;
			
			// Decodes one- and two-byte sequences; e.g. 0xC3 0xA4 gives (0x03 << 6) + 0x24 = 0xE4.
			for(; offset<len+oldoffset;offset++){
				int firstByte = buffer.get(offset);
				if((firstByte&0x80)==0){
					name+=(char)firstByte;
				}else{
					offset++;
					int secondByte = buffer.get(offset);
					name+=(char)(((firstByte & 0x1f) << 6) + (secondByte & 0x3f));
				}
			}
			// Class names are stored with '/' between packages, so they are converted to the
			// dotted form.
			name = name.replaceAll("/", ".");
			
			// The entry after the first name must again be a Class plus Utf8 pair, and its text is
			// taken as the superclass name.
			tag = (byte) buffer.get(offset);
			if(tag!=7) throw new UnsupportedFileException(file, "unknown constant pool constant type", UnsupportedFileException.UNKOWNFORMAT);
			offset+=3;				
			entryType = (byte) buffer.get(offset);
			if(entryType!=1)throw new UnsupportedFileException(file, "unknown constant pool entry type", UnsupportedFileException.UNKOWNFORMAT);
			offset++;
			len = buffer.getShort(offset);
			offset+=2;
			String supername = "";
			oldoffset = offset;
			
			for(; offset<len+oldoffset;offset++){
				int firstByte = buffer.get(offset);
				if((firstByte&0x80)==0){
					supername+=(char)firstByte;
				}else{
					offset++;
					int secondByte = buffer.get(offset);
					supername+=(char)(((firstByte & 0x1f) << 6) + (secondByte & 0x3f));
				}
			}
			supername = supername.replaceAll("/", ".");
			return new ClassFile(file, name, supername);
		} catch (FileNotFoundException e) {
			throw new UnsupportedFileException(file, e, UnsupportedFileException.FILENOTFOUND);
		} catch (IOException e) {
			throw new UnsupportedFileException(file, e, UnsupportedFileException.IOEXCEPTION);
		}	
	}
	
	private String clazz_;
	private String superclazz_;
	private File file_;
	private URL classurl_;
	
	private ClassFile(File file, String classname, String superclassname){
		classurl_=null;
		file_=file;
		superclazz_ = superclassname;
		clazz_=classname;
	}
	
	public File getFile(){
		return file_;
	}
	
	public String getClassName(){
		return clazz_;
	}
	
	public String getParentClass(){
		return superclazz_;
	}
	
	/**
	 * Walks up one directory per package segment to find the classpath root, and caches it after
	 * the first success. Example: a.b.C in /x/a/b/C.class yields /x.
	 */
	public URL getClassURL() throws IxraVioException{
		if(classurl_==null){
			String name = getClassName();
			int start = 0;
			Vector parts = new Vector();
			// Collects only the package segments; the simple name after the last '.' is never
			// added.
			while(true){
				int next = name.indexOf('.', start);
				if(next==-1){
					break;
				}
				String part = name.substring(start, next);
				start = next+1;
				parts.add(part);
			}
			File dir = getFile().getParentFile();
			// Starts with the innermost package. Each directory name must equal its segment, or
			// the method throws.
			for(int a=parts.size()-1;a>=0;a--){
				String part = (String)parts.get(a);
				String dirname = dir.getName();
				if(!dirname.equals(part)){
					throw new IxraVioException("The path of "+getClassName()+" doesn't match the class packages!");
				}
				dir = dir.getParentFile();
			}
			try {
				classurl_ = dir.toURI().toURL();
			} catch (MalformedURLException e) {
				throw new IxraVioException("The URL for "+getClassName()+" couldn't be created, so the class isn't loadabel!");
			}
		}
		return classurl_;
	}
	
	public String toString(){
		return file_.getAbsolutePath();
	}
	
}
