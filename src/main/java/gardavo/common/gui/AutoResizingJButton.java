/*
 * A Swing button whose face is a composite image made of left, middle and right pieces, with the
 * middle piece stretched so the whole image is 20 pixels wider than the text and the text drawn
 * centred over it. Each constructor loads the three pieces that sit next to the class and calls
 * initialize, which installs the shared ButtonUI, sets a transparent borderless style and builds
 * the composite. Changing the text or a piece goes through setText, which clears the icon,
 * rebuilds the composite and resets the bounds, and setBounds always substitutes the preferred
 * size. All mouse and focus events funnel into verifySettings, which picks the font and colour
 * from the enabled, focus and selected state.
 */
package gardavo.common.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class AutoResizingJButton extends JButton implements MouseListener, FocusListener
{
    /**
     * Shared by every instance and filled once in the static block; focused and selected use the
     * same bold italic font, normal and disabled the plain italic one.
     */
    private static Font     s_NormalFont;
    private static Font     s_FocusedFont;
    private static Font     s_SelectedFont;
    private static Font     s_DisabledFont;
    /**
     * All four colours are white and differ only in alpha: 224 for normal and focused, 192 for
     * selected, 128 for disabled, so the state shows through translucency.
     */
    private static Color    s_NormalColor;
    private static Color    s_FocusedColor;
    private static Color    s_SelectedColor;
    private static Color    s_DisabledColor;

    static
    {
    	// fonts try to use Arial Unicode MS, one of Windows unicode fonts; if this font is not installed,
    	// keep Arial
        s_NormalFont      = new Font("Arial", Font.ITALIC, 14);
        // Font accepts any family name and falls back to a default logical font when that family
        // is missing, so the installed families are checked before switching.
        String sName      = "Arial Unicode MS";
        Font   newFont    = new Font(sName, Font.ITALIC, 14);
        // get available fonts name
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		String[] asFonts   = ge.getAvailableFontFamilyNames();
		boolean  bIsFound  = false;
		int      iIndex    = 0;
		// search in available fonts if Arial Unicode MS is there
		while ((!bIsFound) && (iIndex < asFonts.length))
		{
			bIsFound = asFonts[iIndex].equalsIgnoreCase(sName);
			iIndex = iIndex + 1;
		}
		// set new font only if available fonts contains Arial Unicode
		if (bIsFound)
		{
			s_NormalFont = newFont; 
		}

        // Font.BOLD + Font.ITALIC equals BOLD | ITALIC because the two flags are distinct bits.
        s_FocusedFont     = s_NormalFont.deriveFont(Font.BOLD + Font.ITALIC);
        s_SelectedFont    = s_FocusedFont;
        s_DisabledFont    = s_NormalFont;
        s_NormalColor     = new Color(255, 255, 255, 224);
        s_FocusedColor    = new Color(255, 255, 255, 224);
        s_SelectedColor   = new Color(255, 255, 255, 192);
        s_DisabledColor   = new Color(255, 255, 255, 128);
    }

	/**
	 * The three pieces of the composite face; createImage needs all three non-null and casts each
	 * one to ImageIcon.
	 */
	private Icon      m_LeftIcon;
	private Icon      m_MiddleIcon;
	private Icon      m_RightIcon;

    public AutoResizingJButton()
    {
        super();
        // getResource looks the images up relative to this class's package; every constructor
        // repeats these loads before initialize, which reads them in createImage.
        m_LeftIcon   = new ImageIcon(AutoResizingJButton.class.getResource("left.gif"));
        m_MiddleIcon = new ImageIcon(AutoResizingJButton.class.getResource("middle.gif"));
        m_RightIcon  = new ImageIcon(AutoResizingJButton.class.getResource("right.gif"));
        initialize();
    }

    public AutoResizingJButton(String p_sText)
    {
        super(p_sText);
        m_LeftIcon   = new ImageIcon(AutoResizingJButton.class.getResource("left.gif"));
        m_MiddleIcon = new ImageIcon(AutoResizingJButton.class.getResource("middle.gif"));
        m_RightIcon  = new ImageIcon(AutoResizingJButton.class.getResource("right.gif"));
        initialize();
    }

    public AutoResizingJButton(String p_sText, Icon p_Icon)
    {
        super(p_sText, p_Icon);
        m_LeftIcon   = new ImageIcon(AutoResizingJButton.class.getResource("left.gif"));
        m_MiddleIcon = new ImageIcon(AutoResizingJButton.class.getResource("middle.gif"));
        m_RightIcon  = new ImageIcon(AutoResizingJButton.class.getResource("right.gif"));
        initialize();
    }

    public AutoResizingJButton(Icon p_Icon)
    {
        super(p_Icon);
        m_LeftIcon   = new ImageIcon(AutoResizingJButton.class.getResource("left.gif"));
        m_MiddleIcon = new ImageIcon(AutoResizingJButton.class.getResource("middle.gif"));
        m_RightIcon  = new ImageIcon(AutoResizingJButton.class.getResource("right.gif"));
        initialize();
    }

    /**
     * Listeners are attached only while the button is in a displayable hierarchy and detached in
     * removeNotify, so each add and remove pair leaves no extra registration.
     */
    public void addNotify()
    {
        super.addNotify();
        addMouseListener(this);
        addFocusListener(this);
    }

    public void removeNotify()
    {
        removeFocusListener(this);
        removeMouseListener(this);
        super.removeNotify();
    }

    /**
     * The order matters: clearing the icon first makes getPreferredSize in createImage measure the
     * text alone, and the composite width is built from that measurement.
     */
    public void setText(String p_sText)
    {
        this.setIcon(null);
        this.setDisabledIcon(null);
        super.setText(p_sText);
        createImage();
        // Zero width and height keep the location; the overridden setBounds replaces them with the
        // new preferred size, which now includes the composite.
        Rectangle rec = this.getBounds();
        this.setBounds((int)rec.getX(), (int)rec.getY(), 0, 0);
    }

    /**
     * The requested width and height are ignored, so callers and layout managers can only move the
     * button, never resize it away from its preferred size.
     */
    public void setBounds(int x, int y, int width, int height)
    {
    	Dimension dim = getPreferredSize();
    	super.setBounds(x, y, (int)dim.getWidth(), (int)dim.getHeight());
    }

    /**
     * Both state setters restyle at once, because they can change which branch verifySettings
     * takes.
     */
    public void setSelected(boolean p_bSelected)
    {
        super.setSelected(p_bSelected);
        verifySettings();
    }

    public void setEnabled(boolean p_bEnabled)
    {
        super.setEnabled(p_bEnabled);
        verifySettings();
    }

    /**
     * Hovering over an enabled button takes keyboard focus, so it gets the focused style; focus
     * may arrive later, and focusGained then restyles again.
     */
    public void mouseEntered(MouseEvent p_Event)
    {
        if (this.isEnabled())
        {
            this.requestFocusInWindow();
            verifySettings();
        }
    }

    public void mouseExited(MouseEvent p_Event)
    {
        if (this.isEnabled())
        {
            verifySettings();
        }
    }

    /**
     * Press, release and click restyle even when the button is disabled; verifySettings then just
     * reapplies the disabled style.
     */
    public void mousePressed(MouseEvent p_Event)
    {
        verifySettings();
    }

    public void mouseReleased(MouseEvent p_Event)
    {
        verifySettings();
    }

    public void mouseClicked(MouseEvent p_Event)
    {
        verifySettings();
    }

    public void focusGained(FocusEvent p_Event)
    {
        verifySettings();
    }

    public void focusLost(FocusEvent p_Event)
    {
        verifySettings();
    }

	public Icon getLeftIcon()
	{
		return m_LeftIcon;
	}

	/**
	 * Rebuilds the composite through setText, which measures the text alone and resizes the
	 * button. createImage casts each part to ImageIcon. If any part is null, the button shows
	 * no composite.
	 */
	public void setLeftIcon(Icon newLeftIcon)
	{
		m_LeftIcon = newLeftIcon;
		setText(getText());
	}

	public Icon getMiddleIcon()
	{
		return m_MiddleIcon;
	}

	/**
	 * Like setLeftIcon, this stores the piece and rebuilds the composite and the size through
	 * setText.
	 */
	public void setMiddleIcon(Icon newMiddleIcon)
	{
		m_MiddleIcon = newMiddleIcon;
		setText(getText());
	}
	
	public Icon getRightIcon()
	{
		return m_RightIcon;
	}

	public void setRightIcon(Icon newRightIcon)
	{
		m_RightIcon = newRightIcon;
		setText(getText());
	}


    /**
     * Gives the simple class name and the text, for example AutoResizingJButton: Button;
     * createImage uses it in its interruption messages.
     */
    public String toString()
    {
        String	sClass;
        String	sName;
        int		iIndex;

        sClass = this.getClass().getName();
        iIndex = sClass.lastIndexOf('.');
        sName  = sClass.substring(iIndex + 1) + ": " + this.getText();
        return sName;
    }


    /**
     * Builds the face image and installs it as icon and disabled icon; nothing is installed when a
     * piece is missing or the three heights differ.
     */
    private void createImage()
    {
    	// set text alignment to centered horizontally
    	setHorizontalTextPosition(SwingConstants.CENTER);
    	
    	// compute default dimension as it would be if the image is created
    	Dimension dim = getPreferredSize();
    	 
		// create icon only if all three parts are set
		if (m_LeftIcon != null   &&   m_MiddleIcon != null   &&   m_RightIcon != null)
		{
	        Icon leftImageIcon   = m_LeftIcon;
	        Icon middleImageIcon = m_MiddleIcon;
	        Icon rightImageIcon  = m_RightIcon;
	        
	 		int leftWidth    = leftImageIcon.getIconWidth();
	  		int leftHeight   = leftImageIcon.getIconHeight();
	  		int rightWidth   = rightImageIcon.getIconWidth();
	  		int rightHeight  = rightImageIcon.getIconHeight();
	  		int middleHeight = middleImageIcon.getIconHeight();
	  		
	  		Image leftImage      = ((ImageIcon)leftImageIcon).getImage();
	  		Image rightImage     = ((ImageIcon)rightImageIcon).getImage();
	  		Image middleImage    = ((ImageIcon)middleImageIcon).getImage();

	  		
	  		// update dimension with the computed height
	  		dim.setSize((int)dim.getWidth(), leftHeight);
	  		// compute the width of the middle image based on the width of the shape and of the right and left icons
	  		int middleWidth = (int)dim.getWidth() + 20 - (leftImageIcon.getIconWidth() + rightImageIcon.getIconWidth());
	  		
	  		// The middle width makes the whole image 20 pixels wider than the measured width:
	  		// preferred width 60 with 8-pixel end pieces gives 60 + 20 - 16 = 64, for a total of 8
	  		// + 64 + 8 = 80.
	  		Image middleScaledImage = middleImage.getScaledInstance(middleWidth, middleHeight, Image.SCALE_DEFAULT );
	  		
			// Pieces of different heights can't share one row-major buffer, so the composite is
			// only built when all three heights match.
			if (leftHeight == rightHeight   &&   rightHeight == middleHeight)
			{
				// load and merge gif pixels into pix array
				int     totalWidth  = leftWidth + middleWidth + rightWidth;
				int     totalHeight = leftHeight;
				// Holds one ARGB int per pixel, row-major with a scan width of totalWidth; each
				// grabber below writes its piece into its own band of columns through its offset.
				int     pix[]       = new int[totalWidth * leftHeight];
				
				// Offset 0 and scansize totalWidth put the left piece in columns 0 to leftWidth-1
				// of every row.
				PixelGrabber grabLeft = new PixelGrabber(leftImage, 0, 0, leftWidth, 
														 totalHeight, pix, 0, totalWidth);
				try 
				{
				  grabLeft.grabPixels();
				} 
				catch (InterruptedException x) 
				{
					// An interrupted grab is only printed; building goes on with whatever pixels
					// the buffer already holds.
					System.out.println(this  +  ": " + x);
				}
				
				// Offset leftWidth places the scaled middle piece to the right of the left piece;
				// with the example widths it fills columns 8 to 71.
				PixelGrabber grabMiddle = new PixelGrabber
				(
					middleScaledImage, 
					0, 
					0, 
					middleWidth, 
					totalHeight, 
					pix, 
					leftWidth, 
					totalWidth
				);
				try 
				{
				  grabMiddle.grabPixels();
				} 
				catch (InterruptedException x) 
				{
					System.out.println(this  +  ": " + x);
				}
				
				// Offset leftWidth + middleWidth puts the right piece in the last rightWidth
				// columns, columns 72 to 79 in the example.
				PixelGrabber grabRight = new PixelGrabber
				(
					rightImage, 
					0, 
					0, 
					rightWidth, 
					totalHeight, 
					pix, 
					leftWidth + middleWidth, 
					totalWidth
				);
				try 
				{
				  grabRight.grabPixels();
				} 
				catch (InterruptedException x) 
				{
					System.out.println(this  +  ": " + x);
				}
	
				// create the new icon
				Image constructImage = createImage(new MemoryImageSource(totalWidth, totalHeight, pix, 0, totalWidth));
				Icon  constructIcon  = new ImageIcon(constructImage);
				
				// set button icons
				setIcon         (constructIcon);
				// The same composite is used when disabled, so only the font and colour from
				// verifySettings show the disabled state.
				setDisabledIcon (constructIcon);
				setBorderPainted(false);
	
			}
		}   		
    }

    /**
     * Runs once per constructor, after the pieces are loaded; afterwards the face consists only of
     * the composite and the translucent text.
     */
    private void initialize()
    {
        // If the shared ButtonUI can't be created or installed, any exception or error is
        // swallowed and the UI set by the JButton constructor stays.
        try
        {
            setUI(ButtonUI.createUI(this));
        }
        catch (Exception | Error x)
        {
        }
        
        setSize(115, 2);
        setMargin(new Insets(0, 0, 0, 0));
        setOpaque(false);
        setForeground(s_NormalColor);
        setFont(s_NormalFont);
        setFocusPainted(false);
        // These two setters go through the overrides, which call verifySettings and so apply the
        // normal font and colour.
        setEnabled(true);
        setSelected(false);
        setBorderPainted(false);
        setContentAreaFilled(false);
        // Built from the constructor's text; with the text-and-icon constructor the given icon
        // counts in the measured width, and it is then replaced when the pieces match in height.
        createImage();
    }

    /**
     * The priority is disabled, then focus, then selected, then normal; a selected button under
     * the mouse has focus and therefore shows the focused style.
     */
    private void verifySettings()
    {
        if (this.isEnabled())
        {
            if (this.hasFocus())
            {
                setFont(s_FocusedFont);
                setForeground(s_FocusedColor);
            }
            else if (this.isSelected())
            {
                setFont(s_SelectedFont);
                setForeground(s_SelectedColor);
            }
            else
            {
                setFont(s_NormalFont);
                setForeground(s_NormalColor);
            }
        }
        else
        {
            setFont(s_DisabledFont);
            setForeground(s_DisabledColor);
        }
        repaint();
        // A font change alters the preferred size, so the layout is invalidated; the composite
        // itself is not rebuilt here.
        revalidate();
    }

    /**
     * Demo window: one checkbox toggles enabled, another mirrors selected, and a text field drives
     * both the button text and the frame title.
     */
    public static void main(String[] p_asArgs) throws Exception
    {
        // Throws when the running platform doesn't support the Windows look and feel, and main
        // passes that exception on.
        UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");

        final Dimension   dimension = new Dimension(320, 200);
        Dimension         screen    = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the frame: a 1920x1080 screen gives (1920-320)/2 = 800 and (1080-200)/2 = 440.
        Point             position  = new Point((screen.width  - dimension.width) / 2, (screen.height - dimension.height) / 2);
        
        final JButton         button     = new AutoResizingJButton("Button");
        final JCheckBox       enabled    = new JCheckBox();
        final JCheckBox       selected   = new JCheckBox();
        final JTextField      jtfText    = new JTextField(button.getText());
        final JFrame          frame      = new JFrame(button.getText());
        final JLabel          jlblEnabled= new JLabel("enabled");
        final JLabel          jlblSelected= new JLabel("selected");
        
        button.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent p_Event)
            {
                // Each click toggles the selected flag and keeps the checkbox in step with it.
                button.setSelected(!button.isSelected());
                selected.setSelected(button.isSelected());
            }
        });

        enabled.setSelected(button.isEnabled());
        enabled.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent p_Event)
            {
                button.setEnabled(enabled.isSelected());
            }
        });

        selected.setSelected(button.isSelected());
        selected.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent p_Event)
            {
                button.setSelected(selected.isSelected());
            }
        });

        jtfText.setPreferredSize(new Dimension(100, 18));
        // Every edit resets the button text, which rebuilds the composite and resizes the button.
        jtfText.getDocument().addDocumentListener(new DocumentListener()
        {
            public void changedUpdate(DocumentEvent p_Event)
            {
                button.setText(jtfText.getText());
                frame.setTitle(jtfText.getText());
            }
            public void insertUpdate(DocumentEvent p_Event)
            {
                button.setText(jtfText.getText());
                frame.setTitle(jtfText.getText());
            }
            public void removeUpdate(DocumentEvent p_Event)
            {
                button.setText(jtfText.getText());
                frame.setTitle(jtfText.getText());
            }
        });

        GridBagLayout          layout      = new GridBagLayout();
        // GridBagLayout.setConstraints stores a copy, so this one constraints object can be reused
        // for every cell below.
        GridBagConstraints     constraints = new GridBagConstraints();
        JPanel                 panel       = new JPanel(layout);

        panel.setSize(dimension);

        // add button
		constraints.gridx      = 0;
		constraints.gridy      = 0;
		// The button spans both columns of row 0, above the checkbox and label pairs in rows 1 and
		// 2 and the text field in row 3.
		constraints.gridwidth  = 2;
		constraints.gridheight = 1;
		layout.setConstraints(button, constraints);
		panel.add(button);

        // add enabled checkbox
		constraints.gridx      = 0;
		constraints.gridy      = 1;
		constraints.gridwidth  = 1;
		constraints.gridheight = 1;
		layout.setConstraints(enabled, constraints);
		panel.add(enabled);

        // add enabled label
		constraints.gridx      = 1;
		constraints.gridy      = 1;
		constraints.gridwidth  = 1;
		constraints.gridheight = 1;
		layout.setConstraints(jlblEnabled, constraints);
		panel.add(jlblEnabled);

        // add selected checkbox
		constraints.gridx      = 0;
		constraints.gridy      = 2;
		constraints.gridwidth  = 1;
		constraints.gridheight = 1;
		layout.setConstraints(selected, constraints);
		panel.add(selected);

        // add selected label
		constraints.gridx      = 1;
		constraints.gridy      = 2;
		constraints.gridwidth  = 1;
		constraints.gridheight = 1;
		layout.setConstraints(jlblSelected, constraints);
		panel.add(jlblSelected);

		// add text field
		constraints.gridx      = 0;
		constraints.gridy      = 3;
		constraints.gridwidth  = 2;
		constraints.gridheight = 1;
		layout.setConstraints(jtfText, constraints);
		panel.add(jtfText);

        frame.getContentPane().setLayout(new BorderLayout());
        frame.getContentPane().add(panel);
        frame.setSize(dimension);
        frame.setLocation(position);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setVisible(true);

    }

}
