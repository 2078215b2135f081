/*
 * Event for one element added to or removed from an extended toolbar. The toolbar is the event
 * source, and the element's id, container, insertion point and seek offset are fixed at
 * construction and only read afterwards.
 */
package ixravio.base.gui.toolbar.event;

import java.util.EventObject;

import ixravio.base.gui.toolbar.IExtendedToolBar;

public class ExtendedToolBarEvent extends EventObject {
	
	private String id_;
	private String container_;
	private String insertAt_;
	private int seek_;

	/**
	 * Leaves container and insertion point null and seek 0, so the getters return those values for
	 * an event built this way.
	 */
	public ExtendedToolBarEvent( IExtendedToolBar toolBar, String id) {
		super( toolBar);
		id_ = id;
		container_ = null;
		insertAt_ = null;
		seek_ = 0;
	}

	public ExtendedToolBarEvent( IExtendedToolBar toolBar, String id, String container, String insertAt, int seek) {
		super( toolBar);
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

	public IExtendedToolBar getToolBarTemplate() {
		return (IExtendedToolBar) getSource();
	}
}
