package app.ui;

public class Defaults{
  public static String defaultText = "";
  public static double defaultValue = 0;
  public Defaults(){

  }
}
