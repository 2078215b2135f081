package ixravio.composedlpo.io;

import java.io.FileWriter;
import java.io.IOException;

import org.w3c.dom.Document;

import ixravio.base.error.FileInterpreterException;
import ixravio.base.error.XMLException;
import ixravio.base.io.FileInterpreter;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.composedlpo.datastructure.ContainerComponent;
import ixravio.project.IAbstractFile;
import ixravio.util.XMLUtils;

/**
 * Represents a cLPO file. It is an implementation of 
 * {@link ixravio.base.io.IFileInterpreter} to read and write a
 * file, which contains a complex lpo in text form as following:
 * <pre>
 * &lt;?xml version="1.0"?&gt;
 * &lt;clpo&gt;
 * b;(a1+a2+a3)|(c1;a4;c2)*;d
 * &lt;/clpo&gt;
 * </pre>
 */
public class ComposedLPOFile extends FileInterpreter
{
	/** The root element of the model. */
	private ContainerComponent containerComponent_ = new ContainerComponent();

	/**
	 * Expression text without the surrounding clpo element; stays empty until load or setText.
	 */
	private String text_ = "";
	
	/**
	 * Create a new instance of this class.
	 *
	 * @param provider
	 *            the corresponding
	 *            {@link ixravio.base.io.IFileInterpreterProvider}
	 * @param file
	 *            the file to interpret
	 */
	public ComposedLPOFile(IFileInterpreterProvider provider, IAbstractFile file)
	{
		super(provider, file);
	}

	public String getText()
	{
		return text_;
	}
	
	public void setText(String text)
	{
		text_ = text;
	}
	
	/**
	 * Returns the root element of the model.
	 */
	public synchronized ContainerComponent getContainerComponent()
	{
		return containerComponent_;
	}
	
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void load() throws FileInterpreterException 
	{
		try {
			Document doc = XMLUtils.parseXMLFile(getAbstractFile()
					.getFile().toURI());
			// Takes all text below the first document node, which is the clpo element in files
			// written by save.
			text_ = doc.getFirstChild().getTextContent();
		}
		catch(XMLException e) 
		{
			throw new FileInterpreterException(this, e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void save() throws FileInterpreterException 
	{
		// The text is inserted as is, so it must contain no '<' or '&' for load to read it back.
		String erg =  "<?xml version=\"1.0\"?><clpo>" + text_ + "</clpo>";

		try
		{
			// false overwrites the whole file instead of appending.
			FileWriter writer = new FileWriter(getAbstractFile()
					.getFile(), false);
			writer.write(erg);
			writer.close();
		}
		catch(IOException exception)
		{
			throw new FileInterpreterException(this, exception);
		}
	}

}
