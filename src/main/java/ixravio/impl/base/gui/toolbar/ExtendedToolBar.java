package ixravio.impl.base.gui.toolbar;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.event.ChangeListener;

import ixravio.base.action.ExtendedAction;
import ixravio.base.action.ExtendedToolbarAction;
import ixravio.base.action.PlaceHolderAction;
import ixravio.base.action.SeparatorAction;
import ixravio.base.gui.toolbar.IExtendedToolBar;
import ixravio.base.gui.toolbar.event.ExtendedToolBarEvent;
import ixravio.base.gui.toolbar.event.IExtendedToolBarListener;
import ixravio.impl.base.action.ActionHandler;
import ixravio.impl.logger.Logger;
import ixravio.impl.util.resources.ResourceLoader;

/**
 * <code>ExtendedToolBar</code> extends the <code>JToolBar</code>
 * class of the Java Swing framework to support more features,
 * i.e. item IDs and building additional instances with the help
 * of templates. 
 */
public class ExtendedToolBar extends JToolBar
  implements IExtendedToolBar, IExtendedToolBarListener
{
  /** The instance. */
  private int instance_;
  /** The listeners. */
  private HashSet listeners_;
  /** The elements and IDs in this ToolBar. */
  private HashMap elements_;
  /** The button groups. */
  private HashMap buttonGroups_;
 
  /**
   * Creates a new <code>ExtendedToolBar</code> with the
   * external given <code>instance</code>.
   * 
   * @param instance  The instance number.
   */
  public ExtendedToolBar(int instance)
  {
    instance_ = instance;
    // Create a new button group list.
    buttonGroups_ = new HashMap();
    // Create a new listener list.
    listeners_ = new HashSet();
    // Create a new element list.
    elements_ = new HashMap();
    // Store this object with an empty ID in the element list.
    elements_.put("", this);
    // Change the layout.
    setLayout(new FlowLayout(FlowLayout.LEFT, 0, 5));
  }
 
  /**
   * Adds the given component to the toolbar.
   * 
   * @param component   
   *                The component.
   * @param id          
   *                The ID of the component.
   * @param containerId 
   *                The ID of the container for the component. If you want to
   *                add the component to the toolbar directly use the empty
   *                string "" here.
   * @param insertAt    
   *                The ID of the item after which this component is placed.
   *                If the <code>insertAt</code> path is blank or not found
   *                the component is appended at the end.
   * @param seek        
   *                0 - Append this item at the end of the container.
   *                >0 - Place this item <code>seek</code> elements behind
   *                   the given <code>insertAt</code> path.
   */
  private void addComponent(Component component,
                            String id,
                            String containerId,
                            String insertAt,
                            int seek)
  {
    // By default we insert at -1, so put it behind the last element of
    // the parent container.
    int index = -1;
    // Get the container of the component to add. If the container id is
    // the empty string, we want to add the item to the toolbar
    // directly.
    Container container = (Container)elements_.get(containerId);
    // Search in the container for an item with the given
    // "InsertAt" path.
    if (seek != 0 && insertAt.length() > 0)
    {
      // We don't insert at the first element because we search behind this
      // element. So set the default value to the container size.
      Component[] list;
      // A JButton used as a container holds an embedded widget, not other items, so the search
      // list stays empty and the index becomes 0.
      if ( (container instanceof JButton) )
      {
        list = new Component[0];
      }
      else
      {
        list = container.getComponents();
      }
      
      // Default is the end; a found item gives index i + seek, for example item 2 with seek 1
      // gives 3, the slot just after it.
      index = list.length;
      
      for (int i = 0; i < list.length; i++)
      {
        // Every AbstractButton in the container is assumed to carry an ExtendedAction; another
        // action type would fail this cast.
        if ( (list[i] instanceof AbstractButton) &&
            ((ExtendedAction)((AbstractButton)list[i]).getAction()).
            getIdKey().equals(insertAt))
        {
          index = i + seek;
          break;
        }
      }
      
      // Check to avoid negative values.
      if (index < 0)
      {
        index = 0;
      }
      
      // Check if we are placed at last.
      if (index > list.length)
      {
        // An index past the end becomes -1, which Container.add treats as append.
        index = -1;
      }
    }
    
    // Add the component to the container.
    container.add(component, index);
    
    // If the id is empty we don't want to add this entry to the list.
    // If a separator is inserted, we ignore it too, because it is
    // anonymous.
    if (id != null && ! id.equals("separator"))
    {
      elements_.put(id, component);
    }
    // Inform the listeners of this template about the new ToolBar item.
    fireToolBarItemAddedEvent(id, containerId, insertAt, seek);
  }
  
  /**
   * Informs all associated listeners of an added ToolBarItem.
   * 
   * @param id          
   *                The ID of the component.
   * @param container 
   *                The container for the component.
   * @param insertAt    
   *                The path where to insert this component AFTER.
   * @param seek
   *                The distance from the insert path.
   */
  private void fireToolBarItemAddedEvent(String id,
                                         String container,
                                         String insertAt,
                                         int seek)
  {
    IExtendedToolBarListener listener;
    
    // Create the event.
    ExtendedToolBarEvent event = new ExtendedToolBarEvent(this,
                                                          id,
                                                          container,
                                                          insertAt,
                                                          seek);
    
    Iterator it = listeners_.iterator();
    
    while(it.hasNext())
    {
      listener = (IExtendedToolBarListener)it.next();
      listener.toolBarElementAdded(event);
    }
  }
  
  /**
   * Informs all associated listeners of an removed ToolBarItem.
   * 
   * @param id  
   *              The ID of the removed item.
   */
  private void fireToolBarItemRemovedEvent(String id)
  {
    IExtendedToolBarListener listener;
    
    // Create the event.
    ExtendedToolBarEvent event = new ExtendedToolBarEvent(this, id);
    
    Iterator it = listeners_.iterator();
    
    while(it.hasNext())
    {
      listener = (IExtendedToolBarListener)it.next();
      listener.toolBarElementRemoved(event);
    }
  }

  /*
   * @see ixravio.base.gui.toolbar.IExtendedToolBar#addExtendedToolBarListener(ixravio.base.gui.toolbar.event.IExtendedToolBarListener)
   */
  public void addExtendedToolBarListener(IExtendedToolBarListener listener)
  {
    if (listener != null)
    {
      listeners_.add(listener);
    }
    else
    {
      Logger.getInstance().warning("null was given as new listener " +
                                   "to a toolbar template!");
    }
  }

  /*
   * @see ixravio.base.gui.toolbar.IExtendedToolBar#removeExtendedToolBarListener(ixravio.base.gui.toolbar.event.IExtendedToolBarListener)
   */
  public void removeExtendedToolBarListener(IExtendedToolBarListener listener)
  {
    if (listener != null)
    {
      listeners_.remove(listener);
    }
    else
    {
      Logger.getInstance().warning("null was given as listener for " +
                                   "removing to a toolbar template!");
    }
  }

  /*
   * @see ixravio.base.gui.toolbar.IExtendedToolBar#addToolBarItem(java.lang.String,
   *                                                               java.lang.String,
   *                                                               java.lang.String,
   *                                                               int)
   */
  public ExtendedAction addToolBarItem(String id,
                                       String group,
                                       String insertAt,
                                       int seek)
  {
    Component item;
    ExtendedAction action = ActionHandler.getInstance().getAction(
                                                              instance_,
                                                              id);
    
    // An ID that is already present is not added again; this stops duplicates when a listener
    // repeats an add.
    if (getToolBarItem(id) != null)
    {
      return action;
    }
    
    if (action instanceof SeparatorAction)
    {
      item = new JToolBar.Separator();
    }
    else if (action instanceof PlaceHolderAction)
    {
      item = new JButton(action);
      ((JButton)item).setVisible(false);
    }
    else
    {
      String type = (String)action.getValue("Type");
      
      if ("radio".equals(type))
      {
        item = new JToggleButton(action);

        // Radio buttons that share a Group value go into one ButtonGroup per toolbar, so only one
        // of them can be selected.
        String buttonGroupId = (String)action.getValue("Group");
        
        if (buttonGroupId != null && buttonGroupId.length() > 0)
        {
          ButtonGroup buttonGroup = 
            (ButtonGroup)buttonGroups_.get(buttonGroupId);
          
          if (buttonGroup == null)
          {
            buttonGroup = new ButtonGroup();
            buttonGroups_.put(buttonGroupId, buttonGroup);
          }
          
          buttonGroup.add((JToggleButton)item);
        }
      }
      else if ("checkbox".equals(type))
      {
        item = new JToggleButton(action);
      }
      else if ("slider".equals(type))
      {
        // Slider, text and combo box entries sit inside a JButton, which is why addComponent
        // treats JButton containers as empty.
        item = new JButton(action);
        
        JSlider slider = new JSlider();        
        ((JButton)item).add(slider);
        
        if (action instanceof ExtendedToolbarAction)
        {
          slider.addChangeListener((ChangeListener)action);
          ((ExtendedToolbarAction)action).initSlider(slider);
        }
      }
      else if ("text".equals(type))
      {
        item = new JButton(action);

        JTextField textField = new JTextField(30);        
        ((JButton)item).add(textField);
        
        if (action instanceof ExtendedToolbarAction)
        {
          textField.addActionListener(action);
          ((ExtendedToolbarAction)action).initTextfield(textField);
        }
      }
      else if ("combobox".equals(type))
      {
        item = new JButton(action);
        
        JComboBox combobox = new JComboBox();        
        ((JButton)item).add(combobox);
        
        if (action instanceof ExtendedToolbarAction)
        {
          combobox.addActionListener(action);
          ((ExtendedToolbarAction)action).initCombobox(combobox);
        }
      }
      else
      {
        item = new JButton(action);
      }
    }

    if (item instanceof AbstractButton)
    {
      // With an icon the label is cleared; without one an empty icon and a trailing space keep
      // text buttons aligned with icon buttons.
      if (action.getValue("SmallIcon") != null)
      {
        ((AbstractButton)item).setText("");
      }
      else
      {
        ((AbstractButton)item).setIcon(ResourceLoader.getInstance().
                                       getIcon("icon/empty16"));
        ((AbstractButton)item).setText(((AbstractButton)item).getText() + " ");
      }
    }
    
    // Add the toolbar item.
    addComponent(item, id, group, insertAt, seek);
    
    return action;
  }
  
  /*
   * @see ixravio.base.gui.toolbar.IExtendedToolBar#removeToolBarItem(java.lang.String)
   */
  public ExtendedAction removeToolBarItem(String id)
  {
    Component component = (Component)elements_.get(id);
    
    if (component != null)
    {
      // The item is removed from its actual parent, which may be a nested container rather than
      // the toolbar.
      component.getParent().remove(component);
      elements_.remove(id);
      // Inform the listeners of the template of the removed ToolBar item.
      fireToolBarItemRemovedEvent(id);
    }
    
    // The action is returned even if no item with this ID existed.
    return ActionHandler.getInstance().getAction(instance_, id);
  }

  /*
   * @see ixravio.base.gui.toolbar.IExtendedToolBar#getToolBar()
   */
  public JToolBar getToolBar()
  {
    return this;
  }

  /*
   * @see ixravio.base.gui.toolbar.IExtendedToolBar#getToolBarItem(java.lang.String)
   */
  public Component getToolBarItem(String id)
  {
    return (Component)elements_.get(id);
  }

  /*
   * @see ixravio.base.gui.toolbar.event.IExtendedToolBarListener#toolBarElementAdded(ixravio.base.gui.toolbar.event.ExtendedToolBarEvent)
   */
  public void toolBarElementAdded(ExtendedToolBarEvent event)
  {
    addToolBarItem(event.getId(),
                   event.getContainer(),
                   event.getInsertAt(),
                   event.getSeek());
  }

  /*
   * @see ixravio.base.gui.toolbar.event.IExtendedToolBarListener#toolBarElementRemoved(ixravio.base.gui.toolbar.event.ExtendedToolBarEvent)
   */
  public void toolBarElementRemoved(ExtendedToolBarEvent event)
  {
    removeToolBarItem(event.getId());
  }
}
