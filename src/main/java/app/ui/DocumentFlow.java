package app.ui;

/**
 * The identity-document step of the verification flow, as the session keeps it between the
 * verification screens; the document picker reads it back when it starts.
 */
public class DocumentFlow implements java.io.Serializable {
}
