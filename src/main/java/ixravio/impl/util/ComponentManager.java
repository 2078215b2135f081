package ixravio.impl.util;

import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.JMenu;

/**
 * Manages the insertion of components into containers that are registered by a path.
 * <p>
 * A component is inserted into the container registered for its parent path, either at the end
 * of that container or relative to a sibling that is found by its name or button text.
 */
public class ComponentManager
{
  /**
   * Keys are paths that always end in "/". registerContainer appends the slash, so getContainer's
   * lookup keys match.
   */
  private HashMap containers_ = new HashMap();
  private Container container_;
  
  public ComponentManager(Container container)
  {
    container_ = container;
  }
  
  public void registerContainer(final String sPath, final Container container)
  {
    String sRealPath = sPath;
    
    // "menu" and "menu/" register under the same key, "menu/".
    if(!sRealPath.endsWith("/"))
        sRealPath += "/";
    
    containers_.put(sRealPath, container);
  }
  
  /**
   * If sPath is null or has no parent path (=> we insert at root node) the top level container is returned
   * which was passed in the Constructor.
   */
  public Container getContainer(final String sPath)
  {
    // This cares about the case when no path is given and also for the root.
    if(sPath == null || getParentPath(sPath).length() == 0)
        return container_; 
    
    String sParentPath = sPath;
    
    // A path ending in "/" names the container itself, so "file/" looks up "file/". A path like
    // "file/open" looks up its parent, "file/".
    if(!sParentPath.endsWith("/"))
    {
        sParentPath = getParentPath(sPath);
        sParentPath += "/";
    }
    
    return (Container) containers_.get(sParentPath);
  }
  
  /** 
   * Insert a component into the container defined by sPath. The parameter iSeek gives
   * the position to seek to since the path parameter only defines the parent path and not the 
   * target position!
   * <p>
   * If no insertion path is given parameter sPath may be null or empty. If this is done
   * the top container is used to process sibling search relative to.
   */
  public void insertComponent(String sPath, int iSeek, Component comp)
  {
    Container contPanel = getContainer(sPath);
    
    // this is possible for the contextmenu file since a sub menu can be appended as well!
    if (contPanel == null)
      return; 

    int iStartPos;

    // A JMenu holds its items in its popup, so positions and counts come from the menu components
    // rather than getComponents.
    if (contPanel instanceof JMenu) // a little bit ugly, handle menu special
    {
      // With iSeek 0 the component is appended. Otherwise it goes at the sibling's index plus
      // iSeek: a sibling at 2 with iSeek 1 inserts at 3. An unmatched sibling gives -1, so iSeek 1
      // then inserts at 0.
      if (iSeek != 0)
        iStartPos = getComponentPosition(sPath, ((JMenu)contPanel).getMenuComponents());
      else
        iStartPos = ((JMenu)contPanel).getMenuComponentCount();
    }
    else
    {
      if (iSeek != 0)
        iStartPos = getComponentPosition(sPath, contPanel.getComponents());
      else
        iStartPos = contPanel.getComponentCount();
    }
        
    contPanel.add(comp, iStartPos + iSeek);
  }
  
  // UTILITY FUNCTIONS !!!

  public Component getComponent(String sPath)
  {
    Container contPanel = getContainer(sPath);
      
    // If no component matches, position -1 is passed, which Container.getComponent rejects with an
    // exception.
    return contPanel.getComponent(getComponentPosition(sPath, contPanel.getComponents()));
  }

  public String getParentPath(String sChild)
  {
    String sParentPath;
    
    // Only the last "/" splits the path, so "a/b/c" gives "a/b". A path with no slash gives "",
    // meaning the top container.
    int iParentEndIdx = sChild.lastIndexOf('/');
    
    if (iParentEndIdx >= 0)
      sParentPath = sChild.substring(0, iParentEndIdx); 
    else
      sParentPath = ""; // no parent .. top container 
      
    return sParentPath;
  }
  
  public int getComponentPosition(String sSiblingPath, Component[] comps)
  {
    int iInsPos = 0;
    
    // if last char is a slash we insert at top.
    if (sSiblingPath.endsWith("/"))
      return iInsPos;
  
    for (iInsPos = 0; iInsPos < comps.length; ++iInsPos)
    {
      if (compareComponents(sSiblingPath, comps[iInsPos]))
        return iInsPos;              
    }
    
    return -1;
  }
  
  /**
   * The component's name is checked before a button's text, so a name match wins.
   */
  protected boolean compareComponents(String sPath, Component comp2check)
  {
    if (sPath.equals(comp2check.getName()))
      return true;

    if (comp2check instanceof AbstractButton)
    {
      if (((AbstractButton)comp2check).getText().equals(sPath))
        return true;
    }
    
    return false;
  }

}
