/*
 * Reads a compiled class file's own name and superclass name straight from its bytes, and derives
 * the classpath root directory it would load from. getClassFile maps the whole file, checks the
 * magic number, walks the constant pool to record each entry's offset, then resolves this_class
 * and super_class through getClassName. getClassURL later checks the file's directories against
 * the package segments and caches the root URL.
 */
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

public class ClassFile{

	public static ClassFile getClassFile(File file) throws UnsupportedFileException{
		if(file==null){
			throw new UnsupportedFileException(file, "ClassFiles can not be created form null!", UnsupportedFileException.UNKOWNFORMAT);
		}
		try {
			FileInputStream stream = new FileInputStream(file);
			try {
			ByteBuffer buffer = stream.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
			if(buffer.getInt(0)!=0xcafebabe){
				throw new UnsupportedFileException(file, "File doesn't start with 0xCAFEBABE.", UnsupportedFileException.UNKOWNFORMAT);
			}
			// The constant pool is walked entry by entry (offset 10 is the tag of the first entry,
			// after the magic, the versions and constant_pool_count). this_class and super_class
			// follow the pool and name Class entries, whose Utf8 entries hold the names.
			int count = buffer.getShort(8) & 0xffff;
			int[] entries = new int[count];
			int offset = 10;
			// Slot 0 of entries is never filled because pool indices start at 1. Long and double
			// entries (tags 5 and 6) occupy two slots, hence the extra i++.
			for(int i=1;i<count;i++){
				entries[i] = offset;
				byte tag = buffer.get(offset);
				if(tag==1) offset += 3 + (buffer.getShort(offset+1) & 0xffff);
				else if(tag==5 || tag==6){ offset += 9; i++; }
				else if(tag==7 || tag==8 || tag==16 || tag==19 || tag==20) offset += 3;
				else if(tag==15) offset += 4;
				else if(tag>=3 && tag<=18) offset += 5;
				else throw new UnsupportedFileException(file, "unknown constant pool constant type", UnsupportedFileException.UNKOWNFORMAT);
			}
			// After the loop offset points at access_flags, so this_class is two bytes later and
			// super_class four bytes later; a super_class of 0 yields an empty name.
			String name = getClassName(buffer, entries, buffer.getShort(offset+2) & 0xffff);
			String supername = getClassName(buffer, entries, buffer.getShort(offset+4) & 0xffff);
			return new ClassFile(file, name, supername);
			} finally {
				stream.close();
			}
		} catch (FileNotFoundException e) {
			throw new UnsupportedFileException(file, e, UnsupportedFileException.FILENOTFOUND);
		} catch (IOException e) {
			throw new UnsupportedFileException(file, e, UnsupportedFileException.IOEXCEPTION);
		}	
	}
	
	/**
	 * The dotted name of the Class entry at the given constant pool index (empty for index 0).
	 */
	private static String getClassName(ByteBuffer buffer, int[] entries, int index){
		if(index==0) return "";
		// A Class entry holds the two-byte index of its Utf8 entry right after the tag; that Utf8
		// entry stores a two-byte byte length, then the bytes from offset+3.
		int offset = entries[buffer.getShort(entries[index]+1) & 0xffff];
		int len = buffer.getShort(offset+1) & 0xffff;
		offset += 3;
		String name = "";
		int oldoffset = offset;
		for(; offset<len+oldoffset;offset++){
			int firstByte = buffer.get(offset);
			// A byte with the high bit clear is one char; otherwise it and the following byte
			// combine, five bits from the first and six from the second, into one char.
			if((firstByte&0x80)==0){
				name+=(char)firstByte;
			}else{
				offset++;
				int secondByte = buffer.get(offset);
				name+=(char)(((firstByte & 0x1f) << 6) + (secondByte & 0x3f));
			}
		}
		// Internal names use slashes, e.g. java/lang/Object becomes java.lang.Object.
		return name.replaceAll("/", ".");
	}

	private String clazz_;
	private String superclazz_;
	private File file_;
	/**
	 * Cached result of getClassURL, null until its first successful call.
	 */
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
	
	public URL getClassURL() throws IxraVioException{
		if(classurl_==null){
			String name = getClassName();
			int start = 0;
			Vector parts = new Vector();
			// Collects each dot-separated package segment; the text after the last dot, the simple
			// class name, is never added.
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
			// Walks from the innermost package outward: for a.b.C at /r/a/b/C.class, parts are [a,
			// b], dir goes b, a, and ends at /r, whose URL becomes the root.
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
