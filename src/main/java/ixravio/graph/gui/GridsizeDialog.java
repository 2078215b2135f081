package ixravio.graph.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;

import ixravio.graph.editor.GraphEditor;

/**
 * Modal dialog for choosing the grid size. The text field, scrollbar and editor are kept in step,
 * and Cancel undoes a change that was previewed.
 */
public class GridsizeDialog extends JDialog implements ActionListener,
    AdjustmentListener, ItemListener {
  private int gridSize_; // current grid size
  private int newGridSize_; // new grid size we are working with

  private JTextField text_; // shows current grid size as text
  private JScrollBar sbar_; // displays and lets change grid size
  private JCheckBox preview_;

  private GraphEditor editor_;

  // indicates wether grid size should
  // be changed immediatly or only on ok
  private boolean previewState_ = false;

  // graph already drawn with changed grid
  private boolean alreadySet_ = false;

  // one time the preview button is pressed
  private boolean wasPreview_ = false;

  /**
   * The dialog blocks at setVisible until it is closed, because it is modal.
   */
  public GridsizeDialog(JFrame owner, int gridSize, GraphEditor ed) {
    super(owner, "change Gridsize", true);

    gridSize_ = gridSize;
    newGridSize_ = gridSize;
    editor_ = ed;
    JLabel prompt = null;
    JPanel buttons = null;

    getContentPane().setLayout(new BorderLayout());

    prompt = new JLabel("Please enter new gridsize:");
    getContentPane().add(prompt, "North");

    buttons = new JPanel();
    // 2 is FlowLayout.RIGHT.
    buttons.setLayout(new FlowLayout(2));

    preview_ = new JCheckBox("Preview", false);
    buttons.add(preview_);
    preview_.addItemListener(this);

    JButton button = new JButton("OK");
    buttons.add(button);
    button.addActionListener(this);

    button = new JButton("Cancel");
    buttons.add(button);
    button.addActionListener(this);

    getContentPane().add(buttons, "South");

    JPanel sizeing = new JPanel();
    sizeing.setLayout(new GridLayout(2, 2, 5, 5));
    prompt = new JLabel("Enter a value (30-500): ");
    sizeing.add(prompt);

    // The value goes through StringBuilder only to become a String.
    text_ = new JTextField(new StringBuilder(String.valueOf(gridSize_)).toString(), 4);
    text_.addActionListener(this);
    sizeing.add(text_);

    prompt = new JLabel("Set gridsize by scroling: ");
    sizeing.add(prompt);

    // gridsize should be between 30 and 500
    sbar_ = new JScrollBar(JScrollBar.HORIZONTAL, gridSize_, 40, 30, 500);
    sbar_.addAdjustmentListener(this);
    sizeing.add(sbar_);
    getContentPane().add(sizeing, "Center");

    pack();
    setResizable(false);

    Dimension screen = getToolkit().getScreenSize();
    setLocation((screen.width - getWidth()) / 2, (screen.height - getHeight())
        / 2);
    setVisible(true);
  }

  // sets new grid size : chages text, scrollbar and graph contents
  private void setValue(int value) {
    // Setting the scrollbar below fires adjustmentValueChanged and calls this method again; the
    // check for an equal value stops the loop.
    if (value != newGridSize_) {
      alreadySet_ = false;
      newGridSize_ = value;

      text_.setText(new StringBuilder(String.valueOf(value)).toString());
      sbar_.setValue(value);

      if (previewState_) {
        setGridSize();
      }
    }
  }

  // really does set the gridsize
  private void setGridSize() {
    // alreadySet_ stops the editor from being redrawn twice with the same size.
    if (!alreadySet_) {
      editor_.setGridSize(newGridSize_);
      alreadySet_ = true;
    }
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == text_) {
      try {
        int value = Integer.parseInt(text_.getText());
        // The upper bound 460 matches the real scrollbar maximum, even though the label says 500.
        if (value < 30 || value > 460) {
          throw new NumberFormatException();
        }
        setValue(value);
      } catch (NumberFormatException ex) {
        // there was an invalid int
        // show a error dialog
        JOptionPane.showMessageDialog(this, new JLabel("Gridsize shoud be a Integer between 30 and 500 !"),
            "Gridsize out of bounds", JOptionPane.ERROR_MESSAGE);
      }
    } else if (e.getActionCommand().equals("OK")) {
      // Applies the size on OK, unless preview has already applied it.
      setGridSize();

      setVisible(false);
      dispose();

      // cancel button: reset changes, close dialog
    } else if (e.getActionCommand().equals("Cancel")) {
      // Restores the original size if a preview may have pushed a different size to the
      // editor.
      if (wasPreview_) {
        editor_.setGridSize(gridSize_);
      }

      setVisible(false);
      dispose();
    }
  }

  public void adjustmentValueChanged(AdjustmentEvent e) {
    setValue(sbar_.getValue());
  }

  public void itemStateChanged(ItemEvent e) {
    if (e.getStateChange() == ItemEvent.SELECTED) {
      previewState_ = true;
      wasPreview_ = true;
    } else {
      // wasPreview_ stays true after unchecking, so a size applied earlier can still be undone by
      // Cancel.
      previewState_ = false;
    }
  }

}
