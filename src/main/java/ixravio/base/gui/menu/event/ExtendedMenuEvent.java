/*
 * Event for one element added to or removed from an extended menu. The menu is the event source,
 * and the element's id, container, insertion point and seek offset are fixed at construction and
 * only read afterwards.
 */
package ixravio.base.gui.menu.event;

import java.util.EventObject;

import ixravio.base.gui.menu.IExtendedMenu;
import ixravio.base.gui.menu.IExtendedMenuBar;

public class ExtendedMenuEvent extends EventObject {
	
	private String id_;
	private String container_;
	private String insertAt_;
	private int seek_;

	/**
	 * Leaves container and insertion point null and seek 0, so the getters return those values for
	 * an event built this way.
	 */
	public ExtendedMenuEvent( IExtendedMenu menu, String id) {
		super( menu);
		id_ = id;
		container_ = null;
		insertAt_ = null;
		seek_ = 0;
	}

	public ExtendedMenuEvent( IExtendedMenu menu, String id, String container, String insertAt, int seek) {
		super( menu);
		id_ = id;
		container_ = container;
		insertAt_ = insertAt;
		seek_ = seek;
	}
	
	public String getId(){
		return id_;
	}
	
	public String getContainer(){
		return container_;
	}
	
	public String getInsertAt(){
		return insertAt_;
	}
	
	public int getSeek(){
		return seek_;
	}

	public IExtendedMenuBar getMenuTemplate() {
		return (IExtendedMenuBar) getSource();
	}
}
