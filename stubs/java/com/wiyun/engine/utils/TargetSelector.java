/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A method of a target named by a string such as "onYes", "onSelect(int)" or
 * "setCoursestate(float,int)", found by reflection (public or not, on the class or a superclass)
 * and called with the boxed arguments. A leading float is the delta-time slot: the engine fills it
 * when it calls the selector from a timer.
 */
public class TargetSelector {
	private final Object target;
	private final String name;
	private final Class<?>[] types;
	private Object[] args;
	private Method method;
	private boolean missingReported;

	public TargetSelector(Object target, String selector, Object[] args) {
		this.target = target;
		this.args = args;
		int open = selector.indexOf('(');
		if (open < 0) {
			name = selector.trim();
			types = new Class<?>[0];
		} else {
			name = selector.substring(0, open).trim();
			String inner = selector.substring(open + 1, selector.lastIndexOf(')')).trim();
			String[] tokens = inner.isEmpty() ? new String[0] : inner.split(",");
			types = new Class<?>[tokens.length];
			for (int i = 0; i < tokens.length; i++) {
				types[i] = typeOf(tokens[i].trim());
			}
		}
	}

	private static Class<?> typeOf(String token) {
		if (token.equals("int")) return int.class;
		if (token.equals("float")) return float.class;
		if (token.equals("boolean")) return boolean.class;
		if (token.equals("long")) return long.class;
		if (token.equals("double")) return double.class;
		throw new IllegalArgumentException("selector type not known: " + token);
	}

	public void setArgument(int index, Object value) {
		if (args == null || args.length <= index) {
			Object[] grown = new Object[Math.max(index + 1, types.length)];
			if (args != null) System.arraycopy(args, 0, grown, 0, args.length);
			args = grown;
		}
		args[index] = value;
	}

	public void invoke() {
		call(args);
	}

	/** Engine-internal: called by timers, which supply the delta time to a leading float. */
	public void invoke(float delta) {
		if (types.length > 0 && types[0] == float.class) {
			Object[] a = new Object[types.length];
			if (args != null) System.arraycopy(args, 0, a, 0, Math.min(args.length, a.length));
			a[0] = delta;
			call(a);
		} else {
			call(args);
		}
	}

	@Override
	public String toString() {
		return (target == null ? "null" : target.getClass().getSimpleName()) + "." + name;
	}

	private void call(Object[] given) {
		Method m = resolve();
		if (m == null) return;
		Object[] a = new Object[types.length];
		for (int i = 0; i < a.length; i++) {
			Object v = given != null && i < given.length ? given[i] : null;
			a[i] = convert(v, types[i]);
		}
		try {
			m.invoke(target, a);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) throw (RuntimeException) cause;
			if (cause instanceof Error) throw (Error) cause;
			throw new RuntimeException(cause);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private static Object convert(Object v, Class<?> type) {
		if (type == boolean.class) return v instanceof Boolean ? v : Boolean.FALSE;
		Number n = v instanceof Number ? (Number) v : Integer.valueOf(0);
		if (type == int.class) return n.intValue();
		if (type == float.class) return n.floatValue();
		if (type == long.class) return n.longValue();
		return n.doubleValue();
	}

	private synchronized Method resolve() {
		if (method != null || target == null) return method;
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Method m = c.getDeclaredMethod(name, types);
				m.setAccessible(true);
				method = m;
				return m;
			} catch (NoSuchMethodException e) {
				// look in the superclass
			}
		}
		if (!missingReported) {
			missingReported = true;
			System.err.println("[engine] selector not found: " + target.getClass().getName() + "."
					+ name + java.util.Arrays.toString(types).replace('[', '(').replace(']', ')')
					+ " - call ignored");
		}
		return null;
	}
}
