package app.ui;

import javax.annotation.Nonnull;

public class NullCheckEvaluator implements AnnotationValueFactory<Nonnull> {
    @Override
    public QualifierResult resolve(Nonnull nonnull, Object value) {
        return value == null ? QualifierResult.VIOLATED : QualifierResult.SATISFIED;
    }
}
