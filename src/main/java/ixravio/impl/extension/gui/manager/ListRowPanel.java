/*
 * Draws one extension as a list row: a header with an expand icon, the extension name and a
 * clickable running or stopped link, above an ExtensionInfoPanel body that starts hidden. This
 * panel is the mouse listener for the row and both header labels, and mouseClicked tells them
 * apart by event source. COLOR holds the current background and doubles as the selection state
 * that isSelected reads. Each row also listens to the manager and rewrites its link when its own
 * extension starts or stops.
 */
package ixravio.impl.extension.gui.manager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ixravio.base.error.IxraVioException;
import ixravio.extension.IExtensionInfo;
import ixravio.extension.IExtensionListener;
import ixravio.impl.base.Workbench;
import ixravio.impl.base.gui.layoutmanager.listlayout.ListLayoutSelectionSupport;
import ixravio.impl.extension.ExtensionManager;
import ixravio.impl.util.resources.ResourceLoader;

/**
 * A panel which can be added to an list layout. Presentation of
 * an extension associated with the given extension info.
 */
public class ListRowPanel extends JPanel 
	implements MouseListener, ListLayoutSelectionSupport, IExtensionListener {

	private static String BUTTON_START = "<html><span style='size:11; color:#0000FF; text-decoration:underline;'>";
	private static String BUTTON_END = "</span></html>";
	private JPanel body_;
	private JLabel button_;
	private Icon expand_ = null;
	private Icon minimize_ = null;
	public static Color SELECTED = new Color(184, 207, 229);
	public static Color UNSELECTED = Color.WHITE;
	/**
	 * Always either SELECTED or UNSELECTED. isSelected compares by reference, so any other Color
	 * assigned here reads as unselected.
	 */
	private Color COLOR = null;
	private static String HEADER_FOMAT_START = "<html><h3>";
	private static String HEADER_FOMAT_END = "</h3></html>";
	private JPanel header_;
	private JLabel state_;
	private IExtensionInfo extInfo_;
	Cursor cursor_ = new Cursor(Cursor.HAND_CURSOR);
	
	public ListRowPanel( IExtensionInfo extInfo, boolean selected)
	{
		extInfo_ = extInfo;
		if( selected )
			COLOR = SELECTED;
		else
			COLOR = UNSELECTED;
		addMouseListener(this);
		this.setBackground( COLOR );
		setLayout( new BorderLayout() );
		
		// The icons and COLOR must be set before generateHeader, which gives button_ the expand
		// icon and paints the header with COLOR.
		expand_ = ResourceLoader.getInstance().getIcon( "image/expand");
		minimize_ = ResourceLoader.getInstance().getIcon( "image/minimize" );
		
		header_ = generateHeader( extInfo );
		add( header_, BorderLayout.NORTH );
		
		body_ = new ExtensionInfoPanel(extInfo);
		// Starts collapsed, matching the expand icon that button_ shows.
		body_.setVisible( false );
		add( body_, BorderLayout.CENTER );
		ExtensionManager.getInstance().addExtensionListener( this );
	}
	
	private JPanel generateHeader( IExtensionInfo extInfo ) {
		JPanel panel = new JPanel();
		panel.setBackground( COLOR );
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		button_ = new JLabel(expand_);
		button_.addMouseListener(this);
		button_.setCursor(cursor_);
		panel.add(button_);
		JLabel label = new JLabel( HEADER_FOMAT_START + extInfo.getName() + HEADER_FOMAT_END );
		panel.add( label );
		// The link text is read from the manager once here and later rewritten only in the started
		// and stopped callbacks.
		state_ = new JLabel(BUTTON_START + 
				(ExtensionManager.getInstance().isActivated(extInfo)?"running":"stopped") 
				+ BUTTON_END);
		state_.addMouseListener(this);
		state_.setCursor(cursor_);
		panel.add(state_);
		return panel;
	}

	public void mouseClicked(MouseEvent e) {
		if( e.getSource().equals( button_ ) && e.getClickCount()==1 && e.getButton() == MouseEvent.BUTTON1 )
		{
			// The icon being shown is the only record of whether the body is open.
			if(button_.getIcon().equals(expand_))
			{
				button_.setIcon(minimize_);
				 body_.setVisible(true);
			}
			else
			{
				button_.setIcon(expand_);
				body_.setVisible(false);
			}
		} 
		
		if( e.getSource().equals( this ) && e.getClickCount()==1 && e.getButton() == MouseEvent.BUTTON1 )
		{
			// Example: a row painted SELECTED becomes UNSELECTED after one left click, and a
			// second click selects it again.
			if( COLOR.equals(SELECTED) )
				setSelected(false);
			else
				setSelected(true);
		}
		
		if( e.getSource().equals( state_ ) && e.getClickCount()==1 && e.getButton() == MouseEvent.BUTTON1 )
		{
			try {
				// This does not touch the link text, which changes only when extensionStarted or
				// extensionStopped reports this extension. A failed start or stop is only logged.
				if(ExtensionManager.getInstance().isActivated(extInfo_))
					ExtensionManager.getInstance().stopExtension(extInfo_);
				else
					ExtensionManager.getInstance().loadExtension(extInfo_);
			} catch (IxraVioException e1) {
				Workbench.getInstance().getLogger().error( e1.getMessage() );
			}
		}
		// Runs for every click, including double clicks and other buttons that matched no branch.
		revalidate();
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}
	
	public void setSelected( boolean isselected ) 
	{
		if( isselected )
			COLOR = SELECTED;
		else
			COLOR = UNSELECTED;
		setBackground( COLOR );
		// Only direct children, the header and body, get the new colour; the labels inside the
		// header keep theirs.
		int cp = getComponentCount();
		for( int i = 0; i < cp; i++ )
		{
			getComponent(i).setBackground( COLOR );
		}
	}
	public boolean isSelected() {
		if( COLOR == SELECTED )
			return true;
		return false;
	}
	public void extensionAdded(IExtensionInfo extInfo) 
	{
	}
	public void extensionRemoved(IExtensionInfo extInfo) 
	{
	}
	public void extensionStarted(IExtensionInfo extInfo) 
	{
		// Each row hears events for all extensions, so events for other infos are ignored.
		if( extInfo.equals( extInfo_ ) )
		{
			state_.setText(BUTTON_START + 
					(ExtensionManager.getInstance().isActivated(extInfo)?"running":"stopped") 
					+ BUTTON_END);
		}
	}
	public void extensionStopped(IExtensionInfo extInfo) 
	{
		if( extInfo.equals( extInfo_ ) )
		{
			state_.setText(BUTTON_START + 
					(ExtensionManager.getInstance().isActivated(extInfo)?"running":"stopped") 
					+ BUTTON_END);
		}
	}
	
	public IExtensionInfo getExtensionInfo()
	{
		return extInfo_;
	}
}
