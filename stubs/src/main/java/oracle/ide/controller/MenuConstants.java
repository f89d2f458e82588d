// Stand-in for the hosting IDE framework's MenuConstants: weights that order menu sections and items.
package oracle.ide.controller;

public interface MenuConstants
{
  float SECTION_COMP_PALETTE_COMPONENT = 2.0f;
  float SECTION_COMP_PALETTE_VIEW = 3.0f;
  float SECTION_HELP_ABOUT = 4.0f;
  float SECTION_COMP_PALETTE_PROPERTIES = 5.0f;

  float WEIGHT_COMP_PALETTE_ADD_COMP = 1.0f;
  float WEIGHT_COMP_PALETTE_REMOVE_COMP = 2.0f;
  float WEIGHT_COMP_PALETTE_TOGGLE_VIEW = 3.0f;
  float WEIGHT_COMP_PALETTE_HELP = 4.0f;
  float WEIGHT_COMP_PALETTE_PROPERTIES = 5.0f;
}
