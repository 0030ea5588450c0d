package app.ui;

public class ServiceStub {
}
