package ixravio.composedlpo.editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Icon;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.JViewport;

import ixravio.base.IWorkbench;
import ixravio.base.editor.Editor;
import ixravio.base.editor.IEditorProvider;
import ixravio.base.error.EditorNotAcceptedException;
import ixravio.base.error.EditorNotOpenedException;
import ixravio.base.error.FileInterpreterException;
import ixravio.composedlpo.ComposedLPOEditorExtension;
import ixravio.composedlpo.graphics.activitydiagram.GIActivityContainer;
import ixravio.composedlpo.graphics.activitydiagram.GIEnde;
import ixravio.composedlpo.graphics.activitydiagram.GIStart;
import ixravio.composedlpo.graphics.structurechart.GIStructureContainer;
import ixravio.composedlpo.io.ComposedLPOFile;
import ixravio.composedlpo.util.CLPOParser;

/**
 * Ein Editor, welcher die Datenstruktur GUI-Spezifisch vervollständigt.
 * Implementiert den @see KeyListener.
 * 
 * @see JSplitPane
 * 
 * @see IWorkbench#getToolBarManager()
 * @see IWorkbench#getMenuBarManager()
 */
public class ComposedEditor extends Editor implements KeyListener
{
	private ComposedLPOFile file_;
	private JSplitPane splitpane_ = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
	private JTextArea textarea_ = new JTextArea();
	
	private GIStructureContainer structureChart_;
	private GIActivityContainer activityDiagram_;
	private JSplitPane views_;
	private JToolBar toolbar_;	
	private JMenuBar menubar_;
	
	/**
	 * Erstellt ein Objekt von @see ComposedEditor.
	 * 
	 * @param provider der zugehörige @see IEditorProvider.
	 * @param file a Parameter von @see ComposedLPOFile.
	 */
	public ComposedEditor(IEditorProvider provider, ComposedLPOFile file)
	{
		// Requires the extension to be constructed already, otherwise getInstance throws
		// IllegalStateException.
		super(ComposedLPOEditorExtension.getInstance().getWorkbench(), provider);
		IWorkbench workbench = ComposedLPOEditorExtension.getInstance().getWorkbench();
		
		file_ = file;
		views_ = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		// both views share the width, so the structure chart is not squeezed to nothing
		views_.setResizeWeight(0.5);
		
		textarea_.addKeyListener(this);
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setViewport(new JViewport());
		// Both views listen to the same container, so a single parse fills both diagrams.
		structureChart_ = new GIStructureContainer(file.getContainerComponent());
		scrollPane.setViewportView(structureChart_);
		views_.add(scrollPane);
		
		scrollPane = new JScrollPane();
		scrollPane.setViewport(new JViewport());
		activityDiagram_ = new GIActivityContainer(file.getContainerComponent());
		JPanel comp = new JPanel();
		comp.setLayout(new BorderLayout());
		comp.add("North", new GIStart());
		comp.add("Center", activityDiagram_);
		comp.add("South", new GIEnde());
		scrollPane.setViewportView(comp);
		views_.add(scrollPane);
		
		splitpane_.add(textarea_);
		splitpane_.add(views_);
		
		toolbar_ = workbench.getToolBarManager().createToolBar("default.opened", this);
		menubar_ = workbench.getMenuBarManager().createMenuBar("default.opened", this);
	}
	
	/**
	 * Initalisierung.
	 */
	public void initialize()
	{
		try
		{
			// When open is rejected the error is only shown, and the text area is still filled
			// below.
			super.open(file_);
		}
		catch (EditorNotAcceptedException exception)
		{
			ComposedLPOEditorExtension.getInstance().getWorkbench().showExceptionInDialog(exception);
		}
		
		textarea_.setText(file_.getText());
	}
	
	/**
	 * @see JMenuBar
	 * @return any menu bar (means can be null)
	 */
	public JMenuBar getMenuBar()
	{
		return menubar_;
	}
	
	/**
	 * @see JToolBar
	 * @return any tool bar (means can be null)
	 */
	public JToolBar getToolBar()
	{
		return toolbar_;
	}
	
	/**
	 * @return the name of the file currently opened
	 */
	public String getToolTipText()
	{
		return file_.getAbstractFile().getName();
	}
	
	/**
	 * @return the used component.
	 */
	public Component getComponent()
	{
		return splitpane_;
	}
	
	/**
	 * Holt das Icon des Files.
	 */
	public Icon getIcon()
	{
		return file_.getProvider().getIcon();
	}
	
	/**
	 * Speichert den Text des TextAreas im ComposedLPOFile.
	 * 
	 * @see ixravio.composedlpo.io.ComposedLPOFile
	 */
	public void save()
	{
		try
		{
			// The text is copied into the file before file_.save(), so the stored text matches the
			// editor.
			file_.setText(textarea_.getText());
			file_.save();
			super.save();
		}
		catch (EditorNotOpenedException exception)
		{
			ComposedLPOEditorExtension.getInstance().getWorkbench().showExceptionInDialog(exception);
		}
		catch (FileInterpreterException exception)
		{
			ComposedLPOEditorExtension.getInstance().getWorkbench().showExceptionInDialog(exception);
		}
	}
	
	/**
	 * Überwacht die Eingaben der Tasten.
	 */
	public void keyPressed(KeyEvent event)
	{	
		switch(event.getKeyCode())
		{	
			case KeyEvent.VK_ENTER:
				if (!event.isShiftDown())
				{
					// Views are cleared first because componentElementRemoved does nothing; views
					// would otherwise keep stale children.
					structureChart_.removeAll();
					activityDiagram_.removeAll();
					// Emptying the model before reparsing keeps the new parse from being appended
					// to the old children.
					file_.getContainerComponent().removeAllChilds();
					
					// Der Parser füllt die Datenstruktur neu.
					new CLPOParser(textarea_.getText(), file_.getContainerComponent());
					
					structureChart_.invalidate();
					splitpane_.validate();
					
					// Consumed so plain Enter only reparses and puts no newline into the text
					// area.
					event.consume();
				}
				else
				{
					// Shift+Enter is the way to insert a line break; it always appends at the end,
					// not at the caret.
					textarea_.setText(textarea_.getText() + '\n');
				}
			break;
		}
	}
	
	/**
	 * Überprüft ob der Text im TextArea mit dem Text in @see ComposedLPOFile
	 * überienstimmt. Wenn dies nicht der Fall ist, wird der Editor als geändert markiert.
	 */
	public void keyReleased(KeyEvent event)
	{
		// Compares against the file's stored text, so typing back the saved text clears the
		// modified flag.
		boolean modified = !file_.getText().equals(textarea_.getText());
		setModified(modified);
	}
	
	/**
	 * Keine Aktion beim Tippen.
	 */
	public void keyTyped(KeyEvent event)
	{}
	
	/**
	 * Setzt das Feld "editable" auf "false" und wechselt die Hintergrundfarbe auf Hellrot.
	 */
	public void fileLocked()
	{
		textarea_.setEditable(false);
		textarea_.setBackground(new Color(251, 189, 189));
	}
	
	/**
	 * Setzt das Feld "editable" auf "true" und wechselt die Hintergrundfarbe auf Weiss.
	 */
	public void fileUnlocked()
	{
		textarea_.setEditable(true);			
		textarea_.setBackground(Color.WHITE);
	}
}
