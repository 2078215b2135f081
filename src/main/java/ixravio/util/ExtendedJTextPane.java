package ixravio.util;

import java.awt.Font;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

/**
 * Class used to write big Strings to TextPanes.<br> 
 * Always use this method to set a given String to a JTextPane!
 * 
 *
 */
public class ExtendedJTextPane extends JTextPane{
	
	Style objectStyle_;
	public ExtendedJTextPane(){
		super();
		StyledDocument styledDocument =  getStyledDocument();
        final StyleContext styleContext = StyleContext.getDefaultStyleContext();
        objectStyle_ = styleContext.getStyle(StyleContext.DEFAULT_STYLE);	
        
        // Registers the style under the name "Style"; setText looks it up by that name.
        objectStyle_ = styledDocument.addStyle("Style", objectStyle_);		
	}
	
	public void setFont(Font font) {
		// objectStyle_ is still null while super() runs, so a setFont call made then uses the
		// standard handling.
		if(objectStyle_==null){
			super.setFont(font);
			return;
		}
		// From here on, a font only changes the named style, not the component's own font.
		StyleConstants.setFontSize(objectStyle_, font.getSize());
		StyleConstants.setFontFamily(objectStyle_, font.getFamily());
		StyleConstants.setBold(objectStyle_, font.isBold());
		StyleConstants.setItalic(objectStyle_, font.isItalic());
	}

	public void setText(String text){
		StyledDocument styledDocument =  getStyledDocument();
		try {
			// Existing content is removed; the new text is inserted at offset 0.
			styledDocument.remove(0, styledDocument.getLength());
			styledDocument.insertString(0,text,styledDocument.getStyle("Style"));
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}
}
