package ixravio.impl.base.gui.toolbar;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JSeparator;

import ixravio.base.action.ExtendedAction;
import ixravio.base.action.IActionFilter;
import ixravio.base.action.IActionPostProcessor;
import ixravio.base.gui.toolbar.IExtendedToolBar;
import ixravio.base.gui.toolbar.IToolBarTemplate;
import ixravio.base.gui.toolbar.event.ExtendedToolBarEvent;
import ixravio.base.gui.toolbar.event.IExtendedToolBarListener;
import ixravio.impl.base.action.StandardActionFilter;
import ixravio.impl.base.action.StandardActionPostProcessor;

/**
 * <code>ToolBarTemplate</code> is the default template for toolbars
 * in this application.
 */
public class ToolBarTemplate implements IToolBarTemplate,
                                          IExtendedToolBarListener
{
  /** The ID for the container. */
  private String id_;
  /** The toolbar template. */
  private ExtendedToolBar toolBar_;
  
  /**
   * Creates a new <code>ToolBarTemplate</code> with the given
   * id <code>id</code> for the toolbar. This is an instance of 
   * this class which can be used for <code>JToolBar</code> instances
   * in the application.
   * 
   * @param id  The id of the <code>ToolBarTemplate</code>.
   */
  public ToolBarTemplate(String id)
  {
    // Set the id of the container.
    id_ = id;
    // Create a new extended toolbar with the template instance 0.
    toolBar_ = new ExtendedToolBar(0);
  }
  
  /**
   * Clones the given <code>toolBar</code> into the given
   * <code>destination</code> according to the given <code>filter</code>
   * and <code>postProcessor</code>.
   * 
   * @param destination       The destination.
   * @param toolBar           The source.
   * @param filter            The filter to use.
   * @param postProcessor     The post processor to use.
   */
  private void cloneContainer(IExtendedToolBar destination,
                              Container toolBar,
                              IActionFilter filter,
                              IActionPostProcessor postProcessor)
  {
    Component[] components = toolBar.getComponents();

    for (int i = 0; i < components.length; i++)
    {
      // Only buttons and separators are copied; other components are skipped.
      if (components[i] instanceof AbstractButton)
      {
        ExtendedAction action = (ExtendedAction) 
          ((AbstractButton)components[i]).getAction();
        
        if (filter.matchesFilter(action))
        {
          // Copies are appended in source order; the destination may hand back an existing action
          // for an ID it already has.
          action = destination.addToolBarItem(action.getIdKey(), "", "", 0);
          postProcessor.processAction(action);
        }
      }
      else if (components[i] instanceof JSeparator)
      {
        destination.addToolBarItem("separator", "", "", 0);
      }
    }
  }
  
  /*
   * @see ixravio.base.gui.toolbar.IToolBarTemplate#getId()
   */
  public String getId()
  {
    return id_;
  }

  /*
   * @see ixravio.base.gui.toolbar.IToolBarTemplate#addToolBarItem(java.lang.String, java.lang.String, java.lang.String, int)
   */
  public void addToolBarItem(String id, String path, String insertAt, int seek)
  {
    toolBar_.addToolBarItem(id, path, insertAt, seek);
  }

  /*
   * @see ixravio.base.gui.toolbar.IToolBarTemplate#removeToolBarItem(java.lang.String)
   */
  public void removeToolBarItem(String id)
  {
    toolBar_.removeToolBarItem(id);
  }
  
  /*
   * @see ixravio.base.gui.toolbar.IToolBarTemplate#getToolBarItem(java.lang.String)
   */
  public Component getToolBarItem(String id)
  {
    return toolBar_.getToolBarItem(id);
  }

  /*
   * @see ixravio.base.gui.toolbar.IToolBarTemplate#setParent(ixravio.base.gui.toolbar.IToolBarTemplate)
   */
  public void setParent(IToolBarTemplate parent)
  {
    // The bar is replaced, so items added before setParent are lost; the parent's items are copied
    // first.
    toolBar_ = new ExtendedToolBar(0);
    IExtendedToolBar parentBar = parent.createToolBar(0);
    
    // Listening to the parent bar means items added to the parent later show up in this template
    // too.
    parentBar.addExtendedToolBarListener(toolBar_);

    this.cloneContainer(toolBar_,
                        parentBar.getToolBar(),
                        new StandardActionFilter(), 
                        new StandardActionPostProcessor());
  }

  /*
   * @see ixravio.base.gui.toolbar.IToolBarTemplate#createToolBar(int)
   */
  public IExtendedToolBar createToolBar(int instance)
  {
    return createToolBar(instance, new StandardActionFilter()); 
  }

  /*
   * @see ixravio.base.gui.toolbar.IToolBarTemplate#createToolBar(int, ixravio.base.action.IActionFilter)
   */
  public IExtendedToolBar createToolBar(int instance, IActionFilter filter)
  {
    return createToolBar(instance, filter, new StandardActionPostProcessor()); 
  }

  /*
   * @see ixravio.base.gui.toolbar.IToolBarTemplate#createToolBar(int, ixravio.base.action.IActionFilter, ixravio.base.action.IActionPostProcessor)
   */
  public IExtendedToolBar createToolBar(int instance,
                                        IActionFilter filter,
                                        IActionPostProcessor postProcessor)
  {
    // Instance 0 is the template bar itself, not a copy; changes made to it reach every instance
    // created from it.
    if (instance == 0)
    {
      return toolBar_;
    }
    
    ExtendedToolBar toolBar = new ExtendedToolBar(instance);
    // Each created bar listens to the template, so later template changes reach it with the same
    // placement.
    toolBar_.addExtendedToolBarListener(toolBar);
    
    this.cloneContainer(toolBar, toolBar_, filter, postProcessor);
    
    return toolBar;
  }

  /*
   * @see ixravio.base.gui.toolbar.event.IExtendedToolBarListener#toolBarElementAdded(ixravio.base.gui.toolbar.event.ExtendedToolBarEvent)
   */
  public void toolBarElementAdded(ExtendedToolBarEvent event)
  {
    toolBar_.addToolBarItem(event.getId(),
                            event.getContainer(),
                            event.getInsertAt(),
                            event.getSeek());
  }

  /*
   * @see ixravio.base.gui.toolbar.event.IExtendedToolBarListener#toolBarElementRemoved(ixravio.base.gui.toolbar.event.ExtendedToolBarEvent)
   */
  public void toolBarElementRemoved(ExtendedToolBarEvent event)
  {
    toolBar_.removeToolBarItem(event.getId());
  }

}
