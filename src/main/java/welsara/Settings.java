/*
 * Stores a nullable value for each style attribute, where null means the attribute is not set. The
 * Boolean flags can be read two ways: the is-methods treat an unset flag as false, and the
 * get-methods return it as stored. The has-methods report whether position, color or title is set.
 * Instances can be changed through setters; copy and clone give a separate instance with the same
 * values, and SettingsBuilder fills one through the all-fields constructor.
 */
package welsara;

import java.awt.Color;

/**
 * The style of a chat text: its chat colour, colour and title, and whether it is bold, italic, underlined, struck through or obfuscated.
 */
public final class Settings implements Cloneable {
  private ChatColor position;
  private Color color;

  private String title;

  /**
   * Each Boolean flag below has three states. Null means unset: its is-method reports false, but
   * its get-method and equals keep null distinct from FALSE.
   */
  private Boolean italic;

  private Boolean underlined;

  private Boolean strikethrough;

  private Boolean obfuscated;

  private Boolean bold;

  public ChatColor getPosition() {
    return this.position;
  }

  public boolean hasPosition() {
    return this.position != null;
  }

  public Color getColor() {
    return this.color;
  }

  public boolean hasColor() {
    return this.color != null;
  }

  public String getTitle() {
    return this.title;
  }

  public boolean hasTitle() {
    return this.title != null;
  }

  public boolean isItalic() {
    // Unboxes a set value, and an unset flag reads as false. For example, italic null and italic
    // FALSE both give false here.
    return this.italic == null ? false : this.italic;
  }

  public Boolean getItalic() {
    return this.italic;
  }

  public boolean isUnderlined() {
    return this.underlined == null ? false : this.underlined;
  }

  public Boolean getUnderlined() {
    return this.underlined;
  }

  public boolean isStrikethrough() {
    return this.strikethrough == null ? false : this.strikethrough;
  }

  public Boolean getStrikethrough() {
    return this.strikethrough;
  }

  public boolean isObfuscated() {
    return this.obfuscated == null ? false : this.obfuscated;
  }

  public Boolean getObfuscated() {
    return this.obfuscated;
  }

  public boolean isBold() {
    return this.bold == null ? false : this.bold;
  }

  public Boolean getBold() {
    return this.bold;
  }

  /**
   * Returns a copy of Settings.
   */
  public Settings copy() {
    // Copies the field values, so the new Settings shares the same ChatColor and Color objects.
    // Changing a flag on the copy leaves this instance untouched.
    return new Settings(position, color, title, italic, underlined, strikethrough, obfuscated, bold);
  }

  /**
   * Returns a builder.
   */
  public static SettingsBuilder builder() {
    return new SettingsBuilder();
  }

  public void setPosition(ChatColor position) {
    this.position = position;
  }

  public void setColor(Color color) {
    this.color = color;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setItalic(Boolean italic) {
    this.italic = italic;
  }

  public void setUnderlined(Boolean underlined) {
    this.underlined = underlined;
  }

  public void setStrikethrough(Boolean strikethrough) {
    this.strikethrough = strikethrough;
  }

  public void setObfuscated(Boolean obfuscated) {
    this.obfuscated = obfuscated;
  }

  public void setBold(Boolean bold) {
    this.bold = bold;
  }

  /**
   * This is the parameter order that copy and SettingsBuilder.build pass. Swapping two Boolean
   * parameters would still compile but would mix up the flags.
   */
  public Settings(ChatColor position, Color color, String title, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated, Boolean bold) {
    this.position = position;
    this.color = color;
    this.title = title;
    this.italic = italic;
    this.underlined = underlined;
    this.strikethrough = strikethrough;
    this.obfuscated = obfuscated;
    this.bold = bold;
  }

  /**
   * Leaves every field null, so every has-method and every is-method returns false.
   */
  public Settings() {
  }

    /**
     * Compares the five flags first, then position, color and title. Null equals only null, so an
     * unset flag differs from an explicit FALSE.
     */
    public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof Settings)) return false;
    final Settings other = (Settings) o;
    final Object this$italic = this.italic;
    final Object other$italic = other.italic;
    if (this$italic == null ? other$italic != null : !this$italic.equals(other$italic)) return false;
    final Object this$underlined = this.underlined;
    final Object other$underlined = other.underlined;
    if (this$underlined == null ? other$underlined != null : !this$underlined.equals(other$underlined)) return false;
    final Object this$strikethrough = this.strikethrough;
    final Object other$strikethrough = other.strikethrough;
    if (this$strikethrough == null ? other$strikethrough != null : !this$strikethrough.equals(other$strikethrough)) return false;
    final Object this$obfuscated = this.obfuscated;
    final Object other$obfuscated = other.obfuscated;
    if (this$obfuscated == null ? other$obfuscated != null : !this$obfuscated.equals(other$obfuscated)) return false;
    final Object this$bold = this.bold;
    final Object other$bold = other.bold;
    if (this$bold == null ? other$bold != null : !this$bold.equals(other$bold)) return false;
    final Object this$position = this.getPosition();
    final Object other$position = other.getPosition();
    if (this$position == null ? other$position != null : !this$position.equals(other$position)) return false;
    final Object this$color = this.getColor();
    final Object other$color = other.getColor();
    if (this$color == null ? other$color != null : !this$color.equals(other$color)) return false;
    final Object this$title = this.getTitle();
    final Object other$title = other.getTitle();
    if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
    return true;
  }

    /**
     * Mixes in each field with the prime 59, using 43 for null. With every field null, the first
     * step gives 1*59+43 = 102. With italic TRUE, it gives 1*59+1231 = 1290, since Boolean.TRUE
     * hashes to 1231.
     */
    public int hashCode() {
    final int PRIME = 59;
    int result = 1;
    final Object $italic = this.italic;
    result = result * PRIME + ($italic == null ? 43 : $italic.hashCode());
    final Object $underlined = this.underlined;
    result = result * PRIME + ($underlined == null ? 43 : $underlined.hashCode());
    final Object $strikethrough = this.strikethrough;
    result = result * PRIME + ($strikethrough == null ? 43 : $strikethrough.hashCode());
    final Object $obfuscated = this.obfuscated;
    result = result * PRIME + ($obfuscated == null ? 43 : $obfuscated.hashCode());
    final Object $bold = this.bold;
    result = result * PRIME + ($bold == null ? 43 : $bold.hashCode());
    final Object $position = this.getPosition();
    result = result * PRIME + ($position == null ? 43 : $position.hashCode());
    final Object $color = this.getColor();
    result = result * PRIME + ($color == null ? 43 : $color.hashCode());
    final Object $title = this.getTitle();
    result = result * PRIME + ($title == null ? 43 : $title.hashCode());
    return result;
  }

    /**
     * Returns copy() instead of calling Object.clone, so no CloneNotSupportedException can arise
     * and the result is a new Settings.
     */
    public Object clone() {
    return this.copy();
  }
}
