package welsara;

import java.awt.Color;

@SuppressWarnings("unused")
public final class SettingsBuilder {
  private ChatColor position;
  private Color color;

  private String title;

  private Boolean italic;

  private Boolean underlined;

  private Boolean strikethrough;

  private Boolean obfuscated;

  private Boolean bold;

  /**
   * Set the position.
   * @param position the position
   * @return the builder
   */
  public SettingsBuilder setPosition(ChatColor position) {
    this.position = position;
    return this;
  }

  /**
   * Set the color.
   * @param color the color
   * @return the builder
   */
  public SettingsBuilder setColor(Color color) {
    this.color = color;
    return this;
  }

  /**
   * Set the title.
   * @param title the title
   * @return the builder
   */
  public SettingsBuilder setTitle(String title) {
    this.title = title;
    return this;
  }

  /**
   * Set the italic.
   * @param italic the italic
   * @return the builder
   */
  public SettingsBuilder setItalic(Boolean italic) {
    this.italic = italic;
    return this;
  }

  /**
   * Set the underlined.
   * @param underlined the underlined
   * @return the builder
   */
  public SettingsBuilder setUnderlined(Boolean underlined) {
    this.underlined = underlined;
    return this;
  }

  /**
   * Set the strikethrough.
   * @param strikethrough the strikethrough
   * @return the builder
   */
  public SettingsBuilder setStrikethrough(Boolean strikethrough) {
    this.strikethrough = strikethrough;
    return this;
  }

  /**
   * Set the obfuscated.
   * @param obfuscated the obfuscated
   * @return the builder
   */
  public SettingsBuilder setObfuscated(Boolean obfuscated) {
    this.obfuscated = obfuscated;
    return this;
  }

  /**
   * Set the bold.
   * @param bold the bold
   * @return the builder
   */
  public SettingsBuilder setBold(Boolean bold) {
    this.bold = bold;
    return this;
  }

  /**
   * Returns a built settings.
   * @see Settings
   */
  public Settings build() {
    return new Settings(position, color, title, italic, underlined, strikethrough, obfuscated, bold);
  }

}
