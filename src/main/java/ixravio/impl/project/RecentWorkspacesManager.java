/*
 * Keeps a short history of recently used workspace folders across runs in an XML file. The single
 * instance, created by the first getInstance call, registers its inner ShutdownSave thread as a
 * JVM shutdown hook. It then parses the file and adds each listed folder that still exists to that
 * thread's list. The list lives only in ShutdownSave, which rewrites the whole file from it when
 * the JVM shuts down. Both file paths are relative, so they resolve against the process working
 * directory.
 */
package ixravio.impl.project;

import java.awt.Menu;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import ixravio.project.IWorkspace;

public class RecentWorkspacesManager
{
    //---------------------
    // MEMBER
    //---------------------
    private static RecentWorkspacesManager recentManager_ = null;
    
    /**
     * Owns the in-memory history and is also the registered shutdown hook; analyze fills it while
     * loading.
     */
    ShutdownSave save_;
    
    private final String resourcePath_ = "ixravio/impl/util/resources/recent.xml";
    
    /**
     * Extends Thread so that it can be passed to Runtime.addShutdownHook.
     */
    class ShutdownSave extends Thread
    {
        private String resourcePath_ = "ixravio/impl/util/resources/recent.xml";
        
        /**
         * Workspace folders, oldest first; addWorkspace keeps at most four of them and never two
         * with the same absolute path.
         */
        private Vector workspaces_ = new Vector();
        
        public ShutdownSave()
        {
            
        }
        
        public void run()
        {
            //save the recently used workspaces to file
            saveRecent();
        }
        
        /**
         * Builds a recent root with one workspace element per entry, in list order, each holding
         * the folder's absolute path in a path attribute. It writes the result indented in
         * ISO-8859-1 over the previous file, so one entry /home/u/ws gives a recent element
         * holding a single workspace element whose path is /home/u/ws. Errors are printed, not
         * rethrown, so nothing escapes the hook.
         */
        public void saveRecent()
        {
            //write xml
            Document doc = null;
            try
            {
                DocumentBuilder docBuilder;
                
                DocumentBuilderFactory docBuilderFactory =
                    DocumentBuilderFactory.newInstance();
                docBuilder = docBuilderFactory.newDocumentBuilder();
                doc = docBuilder.newDocument();
            }
            catch (ParserConfigurationException e)
            {
                e.printStackTrace();
            }
            
            if (doc != null)
            {
                Element root = doc.createElement("recent");
                doc.appendChild(root);
                
                Enumeration enumer = workspaces_.elements();
                
                while (enumer.hasMoreElements())
                {
                    Element element = doc.createElement("workspace");
                    File file = (File) enumer.nextElement();
                    
                    element.setAttribute("path", file.getAbsolutePath());
                    
                    root.appendChild(element);
                }
            }
            
            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer t = null;
            
            try
            {
                t = tf.newTransformer();
                
                t.setOutputProperty(OutputKeys.INDENT, "yes");
                t.setOutputProperty(OutputKeys.METHOD, "xml");
                t.setOutputProperty(OutputKeys.MEDIA_TYPE, "text/xml");
                t.setOutputProperty(OutputKeys.ENCODING, "iso-8859-1");
                
                FileWriter fw = new FileWriter(resourcePath_);
                
                t.transform(new DOMSource(doc), new StreamResult(fw));
            }
            catch (TransformerConfigurationException e)
            {
                e.printStackTrace();
            }
            catch (TransformerException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        
        /**
         * A duplicate by absolute path is ignored and does not move the existing entry. When more
         * than three entries are held, the one at index 0 is dropped before appending, so the size
         * never passes four: [a, b, c, d] plus e gives [b, c, d, e], while adding b again leaves
         * [a, b, c, d].
         */
        public void addWorkspace(File file)
        {
            //check if entry already exists.
            boolean addFlag = true;
            
            Enumeration enumer = workspaces_.elements();
            while (enumer.hasMoreElements())
            {
                File enfile = (File) enumer.nextElement();
                
                if (enfile.getAbsolutePath().equals(file.getAbsolutePath()))
                {
                    addFlag = false;
                }
            }
            
            if (addFlag)
            {
                if (workspaces_.size() > 3)
                {
                    workspaces_.remove(0);
                }
                
                workspaces_.add(file);
            }
        }
        
        /**
         * Copies the list into a new array, oldest first; an empty list yields a zero-length
         * array.
         */
        public File[] getRecent()
        {
            File[] files = new File[workspaces_.size()];
            
            for (int i = 0; i < workspaces_.size(); i++)
            {
                files[i] = (File) workspaces_.get(i);
            }
            
            return files;
        }
        
    }
    
    /**
     * save_ must exist before loadRecent runs, because analyze adds each loaded folder to it. At
     * shutdown the hook writes whatever the list holds, even an empty list when nothing was
     * loaded.
     */
    private RecentWorkspacesManager()
    {
        save_ = new ShutdownSave();
        Runtime rt = Runtime.getRuntime();
        rt.addShutdownHook(save_);
        
        loadRecent();
    }
    
    public static RecentWorkspacesManager getInstance()
    {
        if (recentManager_ == null)
        {
            recentManager_ = new RecentWorkspacesManager();
        }
        
        return recentManager_;
    }
    
    private void loadRecent()
    {
        File recent =
            new File("ixravio/impl/util/resources/recent.xml");
            
        // A missing or zero-length file counts as having no history and is only logged instead of
        // being parsed.
        if (recent.exists() && recent.length() > 0)
        {
            Document doc;
            DocumentBuilder docBuilder;
            
            //parse the recent file
            try
            {
                DocumentBuilderFactory docBuilderFactory =
                    DocumentBuilderFactory.newInstance();
                // Turns on the parser feature that rejects documents with a DOCTYPE declaration;
                // such a file fails to parse here and the error is only printed.
                docBuilderFactory.setFeature(
                    "http://apache.org/xml/features/disallow-doctype-decl", true);
                    
                docBuilder = docBuilderFactory.newDocumentBuilder();
                doc = docBuilder.parse(recent);
                
                analyze(doc);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            System.out.println("loadRecent: There is no recent-file!");
        }
    }
    
    /**
     * Walks the DOM depth-first from the given node, in document order. Each element named
     * workspace that has attributes supplies the value of its first attribute as a path. The
     * folder is kept only if it exists now, so deleted or moved workspaces drop out at the next
     * save. Other nodes are only descended into.
     */
    private void analyze(Node node)
    {
        if (node != null)
        {
            if (node.getNodeName().equals("workspace") && node.getAttributes().getLength() > 0)
            {
                String path =
                    node.getAttributes()
                    .item(0).getNodeValue();
                    
                File file = new File(path);
                
                if (file != null && file.exists())
                {
                    save_.addWorkspace(file);
                }
            }
            
            if (node.hasChildNodes())
            {
                int items = node.getChildNodes().getLength();
                
                for (int i = 0; i < items; i++)
                {
                    analyze(node.getChildNodes().item(i));
                }
            }
        }
    }
    
    public void addToRecentList(IWorkspace workspace)
    {
    
    }
    
    public Menu getRecentWorkspaces()
    {
        return null;
    }
}
