/*
 * Defines directory names for translate, custom and base model files from one format pattern, and
 * keeps the object passed to its constructor.
 */
package mlkit.models;

import app.modules.g_2;

import u2.j_2;

public class ModelFileHelper {
  private static final j_2 logger = new j_2("ModelFileHelper", "");

  /**
   * The pattern yields names such as com.google.mlkit.translate.models.
   */
  public static final String TRANSLATE_MODELS_DIR =
      String.format("com.google.mlkit.%s.models", "translate");
  public static final String CUSTOM_MODELS_DIR =
      String.format("com.google.mlkit.%s.models", "custom");
  static final String BASE_MODELS_DIR = String.format("com.google.mlkit.%s.models", "base");

  private final g_2 fileManager;

  public ModelFileHelper(g_2 modelFileManager) {
    fileManager = modelFileManager;
  }
}
