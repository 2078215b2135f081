package ixravio.composedlpo.graphics.structurechart;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;

import ixravio.base.error.IxraVioException;
import ixravio.composedlpo.ComposedLPOEditorExtension;
import ixravio.composedlpo.datastructure.AltComponent;
import ixravio.composedlpo.datastructure.ComposedLPOComponent;
import ixravio.composedlpo.datastructure.ContainerComponent;
import ixravio.composedlpo.datastructure.ItComponent;
import ixravio.composedlpo.datastructure.LPOComponent;
import ixravio.composedlpo.datastructure.ParComponent;
import ixravio.composedlpo.datastructure.SeqComponent;
import ixravio.composedlpo.datastructure.event.ComponentChangeListener;

/**
 *  GIStructureContainer is the base GUI for the structural components
 * 
 *
 */
@SuppressWarnings("serial")
public class GIStructureContainer extends JComponent implements ComponentChangeListener
{
	// Distance between components.
	static protected int INSET = 30;
	
	/**
	 * Constructor
	 * 
	 * @param data the model component 
	 */
	public GIStructureContainer(ContainerComponent data)
	{
		super();

		// Null means children are added without separators; subclasses set their symbol class
		// after calling this constructor.
		symbolClass_ = null;
		data_ = data;
		
		// Registering here makes a child view appear whenever the model gains an element.
		data_.addComponentChangeListener(this);
		
		layout_ = new GridBagLayout();
		
		setBackground(Color.WHITE);
		setLayout(layout_);
		setVisible(true);
	}
	
	/**
	 * Return the data component.
	 * 
	 * @return the related data component
	 */
	public ContainerComponent getDataComponent()
	{
		return data_;
	}
	
	/**
	 * paint the component
	 * 
	 * @param g the graphics context
	 */
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		Color oldColor = g.getColor();
		
		Rectangle r = getBounds();
		// A plain JComponent paints no background, so it is filled here; the subclasses' colours
		// have alpha 200, so whatever lies beneath shows through.
		g.setColor(getBackground());
		g.fillRect(0, 0, r.width, r.height);
		
		g.setColor(oldColor);
	}

	/**
	 * Call by an event, if a new element was added to this component
	 * 
	 * @param componentElement the new added component element
	 */
	public void componentElementAdded(ComposedLPOComponent componentElement)
	{
		// Any other element type adds no view, but the relayout below still runs.
		if (componentElement instanceof LPOComponent)
		{
			System.out.println("*FireEvent Recieved* " + this.toString());
			GILpoComponent comp = new GILpoComponent(((LPOComponent)componentElement));
			this.add(comp);
		}
		else if (componentElement instanceof ParComponent)
		{
			System.out.println("*FireEvent Recieved* " + this.toString());
			GIParComponent comp = new GIParComponent(((ParComponent)componentElement));
			this.add(comp);
		}
		else if (componentElement instanceof SeqComponent)
		{
			System.out.println("*FireEvent Recieved* " + this.toString());
			GISeqComponent comp = new GISeqComponent(((SeqComponent)componentElement));
			this.add(comp);
		}
		else if (componentElement instanceof AltComponent)
		{
			System.out.println("*FireEvent Recieved* " + this.toString());
			GIAltComponent comp = new GIAltComponent(((AltComponent)componentElement));
			this.add(comp);
		}
		else if (componentElement instanceof ItComponent)
		{
			System.out.println("*FireEvent Recieved* " + this.toString());
			GIItComponent comp = new GIItComponent(((ItComponent)componentElement));
			this.add(comp);
		}

		// Invalidate, then validate the parent so the new child is laid out; without a parent only
		// the invalidation happens.
		this.invalidate();
		if (this.getParent() != null) 
		{
			this.getParent().validate();				
		}
	}

	/**
	 * Call by an event, if an element was removed from this component
	 * 
	 * @param componentElement the new removed component element
	 */
	public void componentElementRemoved(ComposedLPOComponent componentElement)
	{
	}

	/**
	 * Add a new element to the layout.
	 * 
	 * @param component the component to add to layout
	 */
	public Component add(Component component)
	{
		int adjustedInset = GIStructureContainer.INSET;


		if (getComponentCount() > 0)
		{
			if (symbolClass_ != null)
			{
				// Allocate an additional gridcell for the symbol,
				// the insets of the previous element has to be modified.
				
				// change the insets of the previous component (the 'right'
				// one) to a smaller one (it's no longer the last element).
				GridBagConstraints rightConstraints = layout_.getConstraints(getComponent(getComponentCount() - 1));
				// A symbol now sits between the two children, so each side gets INSET/2: 15 +
				// symbol + 15 instead of 30 + 30.
				rightConstraints.insets.right = INSET / 2;
				layout_.setConstraints(getComponent(getComponentCount() - 1), rightConstraints);
				
				// Add a symbol using the new GridBagConstraints
				GridBagConstraints constraints = new GridBagConstraints();
				constraints.anchor = GridBagConstraints.CENTER;
				try
				{
					// This needs a public no-argument constructor. On failure the error is shown
					// in a dialog and the child is still added, without a symbol but with the
					// halved left inset.
					JComponent symbol = symbolClass_.newInstance();
					layout_.setConstraints(symbol, constraints);
					super.add(symbol);
				}
				catch (Exception e)
				{
					ComposedLPOEditorExtension.getInstance().getWorkbench().
						showExceptionInDialog(new IxraVioException(e));
				}
				adjustedInset = INSET / 2;
			} 
			
		}
		GridBagConstraints constraints = new GridBagConstraints();
		// Children stretch to fill their cells and share extra space equally; with default
		// relative positions they and the symbols form one row.
		constraints.fill = GridBagConstraints.BOTH;
		constraints.weightx = 1;
		constraints.weighty = 1;
		constraints.insets = new Insets(INSET, adjustedInset, INSET, INSET);
		layout_.setConstraints(component, constraints);
		return super.add(component);
	}

	// The symbolClass depends on the structural property 
	// of this component. If null, no symbol will be added
	// to the layout
	protected Class<? extends JComponent> symbolClass_;
	
	// the layout to organize the components
	protected GridBagLayout layout_;
	
	// the container data component
	protected ContainerComponent data_;
}
