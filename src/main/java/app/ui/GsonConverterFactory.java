package app.ui;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * A converter factory which uses Gson to read and write JSON bodies.
 */
public final class GsonConverterFactory extends ConverterFactory2 {
  /**
   * Create an instance using a default {@link Gson} instance for conversion.
   */
  public static GsonConverterFactory create() {
    return of(new Gson());
  }

  /**
   * Create an instance using {@code gson} for conversion.
   */
  public static GsonConverterFactory of(Gson gson) {
    return new GsonConverterFactory(gson);
  }

  private final Gson gson;

  private GsonConverterFactory(Gson gson) {
    if (gson == null) {
      // Decode the obfuscated exception message.
      short key = (short) (KeyProvider.key() ^ 0x71ba);
      int[] decoded = new int["=HCAq\u000e\rn<B87".length()];
      CharReader chars = new CharReader("=HCAq\u000e\rn<B87");
      int i = 0;
      while (chars.hasNext()) {
        int codePoint = chars.nextChar();
        CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
        decoded[i] = type.decodeChar(key + key + key + i + type.cipherKey(codePoint));
        i++;
      }
      String message = new String(decoded, 0, i);
      throw new NullPointerException(message);
    }
    this.gson = gson;
  }

  @Override public ResponseConverter<ResponseBody, ?> responseBodyConverter(Type type,
      Annotation[] annotations, ServiceFactory2 context) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonResponseConverter<>(gson, adapter);
  }

  @Override public ResponseConverter<?, RequestBody> requestBodyConverter(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, ServiceFactory2 context) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonRequestBodyConverter<>(gson, adapter);
  }
}
