package app.ui;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** Stand-ins for screen interfaces: notes the calls made on them and answers with set or default values. */
final class ScreenRecorder implements InvocationHandler {
    /** The calls but getters (get…, is…): names, with a lone text/flag/number argument or onResponse's code. */
    final List<String> calls = new CopyOnWriteArrayList<>();
    private final String separator;
    private final Map<String, Object> answers = new HashMap<>();
    private final Map<String, Object[]> lastArgs = new ConcurrentHashMap<>();
    private boolean startsPresenter;
    private boolean notesEveryArg;

    ScreenRecorder() {
        this(":");
    }

    /** Notes a call's argument after this separator. */
    ScreenRecorder(String separator) {
        this.separator = separator;
    }

    /** A screen of the given interface whose calls are noted here. */
    <T> T as(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, this));
    }

    /** Answers calls to method with value. */
    ScreenRecorder answer(String method, Object value) {
        answers.put(method, value);
        return this;
    }

    /** Starts the presenter it is handed (setPresenter), as the screens do. */
    ScreenRecorder startingPresenter() {
        startsPresenter = true;
        return this;
    }

    /** Notes every argument of calls with more than one (but onResponse), whatever its type. */
    ScreenRecorder notingEveryArg() {
        notesEveryArg = true;
        return this;
    }

    /** The argument at index of the last call to method, or null. */
    Object arg(String method, int index) {
        Object[] args = lastArgs.get(method);
        return args == null ? null : args[index];
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.isDefault()) {
            return InvocationHandler.invokeDefault(proxy, method, args);
        }
        String name = method.getName();
        if (args != null) {
            lastArgs.put(name, args);
        }
        if (!name.startsWith("get") && !name.startsWith("is")) {
            Object arg = name.equals("onResponse") ? args[0] : args != null && args.length == 1 ? args[0] : null;
            boolean shown = arg instanceof String || arg instanceof Boolean || arg instanceof Number;
            boolean every = notesEveryArg && args != null && args.length > 1 && !name.equals("onResponse");
            calls.add(every ? Stream.concat(Stream.of(name), Stream.of(args).map(String::valueOf))
                    .collect(Collectors.joining(separator)) : shown ? name + separator + arg : name);
        }
        if (startsPresenter && name.equals("setPresenter")) {
            args[0].getClass().getMethod("start").invoke(args[0]);
        }
        if (answers.containsKey(name)) {
            return answers.get(name);
        }
        Class<?> type = method.getReturnType();
        return type == boolean.class ? false : type == int.class ? 0 : null;
    }
}
