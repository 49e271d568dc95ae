/*
 * Two-state button whose selection lives in a ButtonModel, a native control and the selected
 * field, optionally limited by a SelectableGroup. A press goes through _buttonPressed, which
 * drives the model with blockModelEvents set so processChangeEvent skips pushing the same changes
 * to the native control. Model changes made otherwise are handled in processChangeEvent, which
 * copies pressed and selected state to the native control. In both paths the group must accept a
 * selection before it is kept. Selected-state icons share one QSwingIconSet with the other button
 * icons and remove it from the control once it is empty.
 */
package yu.ac.bg.etf.javaqx.qswing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import yu.ac.bg.etf.javaqx.qswing.properties.JQToggleButtonProperties;

public class JQToggleButton extends JQAbstractButton
    implements JQToggleButtonProperties, Selectable
{
  /**
   * Mirrors changes of a bound Action's enabled, selected, name, small icon, short description and
   * mnemonic properties onto the button.
   */
  protected static class ActionPropertyChangeListener implements PropertyChangeListener
  {
    protected JQToggleButton button;

    public ActionPropertyChangeListener(JQToggleButton button)
    {
      this.button = button;
    }

    public void propertyChange(PropertyChangeEvent e)
    {
      Action action = (Action) e.getSource();
      String propertyName = e.getPropertyName();
      if("enabled".equals(propertyName))
        button.setEnabled(action.isEnabled());
      else if("selected".equals(propertyName))
        button.setSelected(action.isSelected());
      else if("Name".equals(propertyName))
        button.setText((String) action.getValue("Name"));
      else if("SmallIcon".equals(propertyName))
        button.setIcon((Icon) action.getValue("SmallIcon"));
      else if("ShortDescription".equals(propertyName))
        button.setToolTipText((String) action.getValue("ShortDescription"));
      else if("MnemonicKey".equals(propertyName))
      {
        Integer keyCode = (Integer) action.getValue("MnemonicKey");
        // A null mnemonic value is ignored rather than clearing the button's mnemonic.
        if(keyCode != null)
          button.setMnemonic(keyCode.intValue());
      }
    }
  }

  SelectableGroup selectableGroup;
  boolean selected;

  public JQToggleButton()
  {
  }

  public JQToggleButton(Action action)
  {
    super(action);
  }

  public JQToggleButton(Icon icon)
  {
    super(icon);
  }

  public JQToggleButton(String text)
  {
    super(text);
  }

  public JQToggleButton(String text, Icon icon)
  {
    super(text, icon);
  }

  /**
   * Returns true only when the press took effect. Every return path resets blockModelEvents, so
   * later model changes are processed again.
   */
  boolean _buttonPressed() 
  {
    blockModelEvents = true;
    model.setPressed(true);
    // The model may refuse the press; the button then returns false with its pressed field
    // unchanged.
    if(!model.isPressed()) 
    {
      blockModelEvents = false;
      return false;
    }
    pressed = true;

    if(model.isSelected()) 
    {
        // A button that is its group's current selection cannot be unselected by pressing it.
        if(selectableGroup != null && selectableGroup.getSelected() == this) 
        {
            blockModelEvents = false;
            return false;
        }
        
      model.setSelected(false);
      if(model.isSelected()) 
      {
         blockModelEvents = false;
         return false;
      }
      selected = false;
    } 
    else if(selectableGroup == null) 
    {
      model.setSelected(true);
      if(!model.isSelected()) 
      {
          blockModelEvents = false;
          return false;
      }
      selected = true;
    }
    else
    {
        // selected is set before asking the group, so the button already reports isSelected() true
        // during that call; it is rolled back if the group or the model refuses.
        selected = true;
    	if(!selectableGroup.setSelected(this)) 
        {
    	  selected = false;
    	  blockModelEvents = false;
    	  return false;
    	}
    	model.setSelected(true);
    	if(!model.isSelected()) 
        {
      	  selected = false;
      	  blockModelEvents = false;
      	  return false;
    	}
    }
    blockModelEvents = false;
    return true;
  }

  native long _create();

  native void _setSelected(long controlPointer, boolean flag);

  protected void configurePropertiesFromAction(Action action)
  {
    if(action != null)
    {
      super.configurePropertiesFromAction(action);
      setSelected(action.isSelected());
    }
  }

  protected PropertyChangeListener createActionPropertyChangeListener()
  {
    return new ActionPropertyChangeListener(this);
  }

  public Icon getDisabledSelectedIcon()
  {
    if(iconSet != null)
      return iconSet.getDisabledSelectedIcon();
    else
      return null;
  }

  public Icon getRolloverSelectedIcon()
  {
    if(iconSet != null)
      return iconSet.getRolloverSelectedIcon();
    else
      return null;
  }

  public SelectableGroup getSelectableGroup()
  {
    return selectableGroup;
  }

  public Icon getSelectedIcon()
  {
    if(iconSet != null)
      return iconSet.getSelectedIcon();
    else
      return null;
  }

  public boolean isSelected()
  {
    return selected;
  }

  void processChangeEvent()
  {
    if(!blockModelEvents) 
    {
	ButtonModel model = this.model;
        boolean state = model.isEnabled();
        if(enabled != state) 
          _setEnabled(_bridge, state);
        state = model.isPressed();
        if(pressed != state) 
        {
          _setPressed(_bridge, state);
          pressed = state;
        }
        state = model.isSelected();
        // Outside a group the new state is copied directly; inside one a selection needs the
        // group's consent, while an unselection is always applied.
        if(selected != state) 
        {
          if(selectableGroup == null) 
          {
            _setSelected(_bridge, state);
            selected = state;
          } 
          else if(state) 
          {
            selected = true;
            if(selectableGroup.setSelected(this))
              _setSelected(_bridge, true);
            else
              selected = false;
          }
          else 
          {
            _setSelected(_bridge, false);
            selected = false;
          }
        }
      }
      // State-change listeners are notified even while model events are blocked.
      fireStateChanged();
  }

  public void setDisabledSelectedIcon(Icon disabledSelectedIcon)
  {
    disposedCheck();
    // Clearing this icon drops the shared icon set only when nothing remains in it; setting one
    // creates the set on demand and sizes the control's icons to the new icon.
    if(disabledSelectedIcon == null) 
    {
      if(iconSet != null) 
      {
        iconSet.setDisabledSelectedIcon(null, "disabledSelectedIcon");
        if(iconSet.isEmpty()) 
        {
          _setIcon(_bridge, null);
          iconSet = null;
        }
      }
    } 
    else 
    {
      if(iconSet == null) 
      {
        iconSet = new QSwingIconSet(this);
        _setIcon(_bridge, iconSet);
      }
      iconSet.setDisabledSelectedIcon(disabledSelectedIcon, "disabledSelectedIcon");
      _setIconSize(_bridge, disabledSelectedIcon.getIconWidth(), disabledSelectedIcon.getIconHeight());
    }
  }

  public void setRolloverSelectedIcon(Icon rolloverSelectedIcon)
  {
    disposedCheck();
    if(rolloverSelectedIcon == null) 
    {
      if(iconSet != null) 
      {
        iconSet.setRolloverSelectedIcon(null, "rolloverSelectedIcon");
        if(iconSet.isEmpty()) 
        {
          _setIcon(_bridge, null);
          iconSet = null;
        }
      }
    } 
    else 
    {
      if(iconSet == null) 
      {
        iconSet = new QSwingIconSet(this);
        _setIcon(_bridge, iconSet);
      }
      iconSet.setRolloverSelectedIcon(rolloverSelectedIcon, "rolloverSelectedIcon");
      _setIconSize(_bridge, rolloverSelectedIcon.getIconWidth(), rolloverSelectedIcon.getIconHeight());
    }
  }

  public void setSelectableGroup(SelectableGroup selectableGroup)
  {
    this.selectableGroup = selectableGroup;
  }

  public void setSelected(boolean selected)
  {
    // Only the model is changed here; the selected field and native control are set where
    // processChangeEvent copies model state, subject to the group.
    model.setSelected(selected);
  }

  public void setSelectedIcon(Icon selectedIcon)
  {
    disposedCheck();
    if(selectedIcon == null) 
    {
      if(iconSet != null) 
      {
        iconSet.setSelectedIcon(null, "selectedIcon");
        if(iconSet.isEmpty()) 
        {
          _setIcon(_bridge, null);
          iconSet = null;
        }
      }
    } 
    else 
    {
      if(iconSet == null) 
      {
        iconSet = new QSwingIconSet(this);
        _setIcon(_bridge, iconSet);
      }
      iconSet.setSelectedIcon(selectedIcon, "selectedIcon");
      _setIconSize(_bridge, selectedIcon.getIconWidth(), selectedIcon.getIconHeight());
    }
  }
}
