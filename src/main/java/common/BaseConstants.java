package common;

/**
 * Parent of Constants. It holds no values of its own yet; Constants names it so that fields
 * declared there can hide same-named ones added here later.
 */
public class BaseConstants {
}
