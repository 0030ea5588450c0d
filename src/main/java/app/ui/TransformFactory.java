package app.ui;

// 转换工厂接口
public interface TransformFactory {

    // 创建转换
    Call createTransform(RequestConfig2 config);
}
