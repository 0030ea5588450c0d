/*
 * Gathers program-wide values in one class that has no methods: a grid of string constants named
 * by a Greek-letter prefix and a colour suffix, an array over the ALPHA group of that grid, public
 * mutable static fields, request codes and two long timing constants. Everything is static. The
 * only code that runs is the static initializer, which runs once when the class is first
 * initialized and sets TEXT_OMEGA_IVORY and TEXT_LIST. Every field is public and there are no
 * accessors, so any class can read the fields, and any class can overwrite the non-final ones.
 * Those writes last as long as the loaded class does.
 */
package ut;

import java.math.BigDecimal;

/**
 * Used as a namespace for static members only. No constructor is declared, so Java supplies a
 * public no-argument one and the class can still be instantiated, although an instance carries no
 * state of its own.
 */
public class PermissionRequestCodes {
    /**
     * ALPHA group, the first of the constant grid. Groups ALPHA through PSI each declare 26
     * constants with the suffixes in the same order, RED to RUBY. Each one is a static final
     * String set from a literal, so it is a constant variable: the compiler copies its value into
     * every class that uses it. If you change a value here, recompile those classes too, or they
     * keep the old text. Only this group is gathered into TEXT_LIST, where this constant sits at
     * index 0.
     */
    public static final String TEXT_ALPHA_RED = "";
    public static final String TEXT_ALPHA_ORANGE = "";
    public static final String TEXT_ALPHA_YELLOW = "";
    public static final String TEXT_ALPHA_GREEN = "";
    /**
     * Fifth ALPHA constant, so it appears as TEXT_LIST[4]. The index is the member's position in
     * the group minus one: RED is 0, ORANGE 1, YELLOW 2, GREEN 3, BLUE 4.
     */
    public static final String TEXT_ALPHA_BLUE = "";
    public static final String TEXT_ALPHA_INDIGO = "";
    public static final String TEXT_ALPHA_VIOLET = "";
    public static final String TEXT_ALPHA_BLACK = "";
    public static final String TEXT_ALPHA_WHITE = "";
    public static final String TEXT_ALPHA_GRAY = "";
    public static final String TEXT_ALPHA_BROWN = "";
    public static final String TEXT_ALPHA_PINK = "";
    public static final String TEXT_ALPHA_GOLD = "";
    public static final String TEXT_ALPHA_SILVER = "";
    public static final String TEXT_ALPHA_AMBER = "";
    /**
     * Sixteenth ALPHA member, so TEXT_LIST[15]. Moving a constant within this group does not by
     * itself move its array slot, because the array initializer lists the names in its own
     * explicit order.
     */
    public static final String TEXT_ALPHA_CYAN = "";
    public static final String TEXT_ALPHA_MAGENTA = "";
    public static final String TEXT_ALPHA_OLIVE = "";
    public static final String TEXT_ALPHA_TEAL = "";
    public static final String TEXT_ALPHA_NAVY = "";
    public static final String TEXT_ALPHA_MAROON = "";
    public static final String TEXT_ALPHA_CORAL = "";
    public static final String TEXT_ALPHA_IVORY = "";
    public static final String TEXT_ALPHA_LIME = "";
    public static final String TEXT_ALPHA_PLUM = "";
    /**
     * Last ALPHA constant and the last element of TEXT_LIST, at index 25. The array length is 26,
     * so TEXT_LIST[26] throws ArrayIndexOutOfBoundsException.
     */
    public static final String TEXT_ALPHA_RUBY = "";
    /**
     * BETA group, with the same suffix order as ALPHA. No array or other shown structure collects
     * it, so code reaches these constants only by name, and as constant variables they are inlined
     * at each use.
     */
    public static final String TEXT_BETA_RED = "";
    public static final String TEXT_BETA_ORANGE = "";
    public static final String TEXT_BETA_YELLOW = "";
    public static final String TEXT_BETA_GREEN = "";
    public static final String TEXT_BETA_BLUE = "";
    public static final String TEXT_BETA_INDIGO = "";
    public static final String TEXT_BETA_VIOLET = "";
    public static final String TEXT_BETA_BLACK = "";
    public static final String TEXT_BETA_WHITE = "";
    public static final String TEXT_BETA_GRAY = "";
    public static final String TEXT_BETA_BROWN = "";
    public static final String TEXT_BETA_PINK = "";
    public static final String TEXT_BETA_GOLD = "";
    public static final String TEXT_BETA_SILVER = "";
    public static final String TEXT_BETA_AMBER = "";
    public static final String TEXT_BETA_CYAN = "";
    public static final String TEXT_BETA_MAGENTA = "";
    public static final String TEXT_BETA_OLIVE = "";
    public static final String TEXT_BETA_TEAL = "";
    public static final String TEXT_BETA_NAVY = "";
    public static final String TEXT_BETA_MAROON = "";
    public static final String TEXT_BETA_CORAL = "";
    public static final String TEXT_BETA_IVORY = "";
    public static final String TEXT_BETA_LIME = "";
    public static final String TEXT_BETA_PLUM = "";
    public static final String TEXT_BETA_RUBY = "";
    /**
     * GAMMA group, laid out like the others. Constant variables can serve as switch case labels
     * and annotation values, so a rename or removal breaks compilation wherever they are used that
     * way.
     */
    public static final String TEXT_GAMMA_RED = "";
    public static final String TEXT_GAMMA_ORANGE = "";
    public static final String TEXT_GAMMA_YELLOW = "";
    public static final String TEXT_GAMMA_GREEN = "";
    public static final String TEXT_GAMMA_BLUE = "";
    public static final String TEXT_GAMMA_INDIGO = "";
    public static final String TEXT_GAMMA_VIOLET = "";
    public static final String TEXT_GAMMA_BLACK = "";
    public static final String TEXT_GAMMA_WHITE = "";
    public static final String TEXT_GAMMA_GRAY = "";
    public static final String TEXT_GAMMA_BROWN = "";
    public static final String TEXT_GAMMA_PINK = "";
    public static final String TEXT_GAMMA_GOLD = "";
    public static final String TEXT_GAMMA_SILVER = "";
    public static final String TEXT_GAMMA_AMBER = "";
    public static final String TEXT_GAMMA_CYAN = "";
    public static final String TEXT_GAMMA_MAGENTA = "";
    public static final String TEXT_GAMMA_OLIVE = "";
    public static final String TEXT_GAMMA_TEAL = "";
    public static final String TEXT_GAMMA_NAVY = "";
    public static final String TEXT_GAMMA_MAROON = "";
    public static final String TEXT_GAMMA_CORAL = "";
    public static final String TEXT_GAMMA_IVORY = "";
    public static final String TEXT_GAMMA_LIME = "";
    public static final String TEXT_GAMMA_PLUM = "";
    public static final String TEXT_GAMMA_RUBY = "";
    public static final String TEXT_DELTA_RED = "";
    public static final String TEXT_DELTA_ORANGE = "";
    public static final String TEXT_DELTA_YELLOW = "";
    public static final String TEXT_DELTA_GREEN = "";
    public static final String TEXT_DELTA_BLUE = "";
    public static final String TEXT_DELTA_INDIGO = "";
    public static final String TEXT_DELTA_VIOLET = "";
    public static final String TEXT_DELTA_BLACK = "";
    public static final String TEXT_DELTA_WHITE = "";
    public static final String TEXT_DELTA_GRAY = "";
    public static final String TEXT_DELTA_BROWN = "";
    public static final String TEXT_DELTA_PINK = "";
    public static final String TEXT_DELTA_GOLD = "";
    public static final String TEXT_DELTA_SILVER = "";
    public static final String TEXT_DELTA_AMBER = "";
    public static final String TEXT_DELTA_CYAN = "";
    public static final String TEXT_DELTA_MAGENTA = "";
    public static final String TEXT_DELTA_OLIVE = "";
    public static final String TEXT_DELTA_TEAL = "";
    public static final String TEXT_DELTA_NAVY = "";
    public static final String TEXT_DELTA_MAROON = "";
    public static final String TEXT_DELTA_CORAL = "";
    public static final String TEXT_DELTA_IVORY = "";
    public static final String TEXT_DELTA_LIME = "";
    public static final String TEXT_DELTA_PLUM = "";
    public static final String TEXT_DELTA_RUBY = "";
    public static final String TEXT_EPSILON_RED = "";
    public static final String TEXT_EPSILON_ORANGE = "";
    public static final String TEXT_EPSILON_YELLOW = "";
    public static final String TEXT_EPSILON_GREEN = "";
    public static final String TEXT_EPSILON_BLUE = "";
    public static final String TEXT_EPSILON_INDIGO = "";
    public static final String TEXT_EPSILON_VIOLET = "";
    public static final String TEXT_EPSILON_BLACK = "";
    public static final String TEXT_EPSILON_WHITE = "";
    public static final String TEXT_EPSILON_GRAY = "";
    public static final String TEXT_EPSILON_BROWN = "";
    public static final String TEXT_EPSILON_PINK = "";
    public static final String TEXT_EPSILON_GOLD = "";
    public static final String TEXT_EPSILON_SILVER = "";
    public static final String TEXT_EPSILON_AMBER = "";
    public static final String TEXT_EPSILON_CYAN = "";
    public static final String TEXT_EPSILON_MAGENTA = "";
    public static final String TEXT_EPSILON_OLIVE = "";
    public static final String TEXT_EPSILON_TEAL = "";
    public static final String TEXT_EPSILON_NAVY = "";
    public static final String TEXT_EPSILON_MAROON = "";
    public static final String TEXT_EPSILON_CORAL = "";
    public static final String TEXT_EPSILON_IVORY = "";
    public static final String TEXT_EPSILON_LIME = "";
    public static final String TEXT_EPSILON_PLUM = "";
    public static final String TEXT_EPSILON_RUBY = "";
    public static final String TEXT_ZETA_RED = "";
    public static final String TEXT_ZETA_ORANGE = "";
    public static final String TEXT_ZETA_YELLOW = "";
    public static final String TEXT_ZETA_GREEN = "";
    public static final String TEXT_ZETA_BLUE = "";
    public static final String TEXT_ZETA_INDIGO = "";
    public static final String TEXT_ZETA_VIOLET = "";
    public static final String TEXT_ZETA_BLACK = "";
    public static final String TEXT_ZETA_WHITE = "";
    public static final String TEXT_ZETA_GRAY = "";
    public static final String TEXT_ZETA_BROWN = "";
    public static final String TEXT_ZETA_PINK = "";
    public static final String TEXT_ZETA_GOLD = "";
    public static final String TEXT_ZETA_SILVER = "";
    public static final String TEXT_ZETA_AMBER = "";
    public static final String TEXT_ZETA_CYAN = "";
    public static final String TEXT_ZETA_MAGENTA = "";
    public static final String TEXT_ZETA_OLIVE = "";
    public static final String TEXT_ZETA_TEAL = "";
    public static final String TEXT_ZETA_NAVY = "";
    public static final String TEXT_ZETA_MAROON = "";
    public static final String TEXT_ZETA_CORAL = "";
    public static final String TEXT_ZETA_IVORY = "";
    public static final String TEXT_ZETA_LIME = "";
    public static final String TEXT_ZETA_PLUM = "";
    public static final String TEXT_ZETA_RUBY = "";
    public static final String TEXT_ETA_RED = "";
    public static final String TEXT_ETA_ORANGE = "";
    public static final String TEXT_ETA_YELLOW = "";
    public static final String TEXT_ETA_GREEN = "";
    public static final String TEXT_ETA_BLUE = "";
    public static final String TEXT_ETA_INDIGO = "";
    public static final String TEXT_ETA_VIOLET = "";
    public static final String TEXT_ETA_BLACK = "";
    public static final String TEXT_ETA_WHITE = "";
    public static final String TEXT_ETA_GRAY = "";
    public static final String TEXT_ETA_BROWN = "";
    public static final String TEXT_ETA_PINK = "";
    public static final String TEXT_ETA_GOLD = "";
    public static final String TEXT_ETA_SILVER = "";
    public static final String TEXT_ETA_AMBER = "";
    public static final String TEXT_ETA_CYAN = "";
    public static final String TEXT_ETA_MAGENTA = "";
    public static final String TEXT_ETA_OLIVE = "";
    public static final String TEXT_ETA_TEAL = "";
    public static final String TEXT_ETA_NAVY = "";
    public static final String TEXT_ETA_MAROON = "";
    public static final String TEXT_ETA_CORAL = "";
    public static final String TEXT_ETA_IVORY = "";
    public static final String TEXT_ETA_LIME = "";
    public static final String TEXT_ETA_PLUM = "";
    public static final String TEXT_ETA_RUBY = "";
    public static final String TEXT_THETA_RED = "";
    public static final String TEXT_THETA_ORANGE = "";
    public static final String TEXT_THETA_YELLOW = "";
    public static final String TEXT_THETA_GREEN = "";
    public static final String TEXT_THETA_BLUE = "";
    public static final String TEXT_THETA_INDIGO = "";
    public static final String TEXT_THETA_VIOLET = "";
    public static final String TEXT_THETA_BLACK = "";
    public static final String TEXT_THETA_WHITE = "";
    public static final String TEXT_THETA_GRAY = "";
    public static final String TEXT_THETA_BROWN = "";
    public static final String TEXT_THETA_PINK = "";
    public static final String TEXT_THETA_GOLD = "";
    public static final String TEXT_THETA_SILVER = "";
    public static final String TEXT_THETA_AMBER = "";
    public static final String TEXT_THETA_CYAN = "";
    public static final String TEXT_THETA_MAGENTA = "";
    public static final String TEXT_THETA_OLIVE = "";
    public static final String TEXT_THETA_TEAL = "";
    public static final String TEXT_THETA_NAVY = "";
    public static final String TEXT_THETA_MAROON = "";
    public static final String TEXT_THETA_CORAL = "";
    public static final String TEXT_THETA_IVORY = "";
    public static final String TEXT_THETA_LIME = "";
    public static final String TEXT_THETA_PLUM = "";
    public static final String TEXT_THETA_RUBY = "";
    public static final String TEXT_IOTA_RED = "";
    public static final String TEXT_IOTA_ORANGE = "";
    public static final String TEXT_IOTA_YELLOW = "";
    public static final String TEXT_IOTA_GREEN = "";
    public static final String TEXT_IOTA_BLUE = "";
    public static final String TEXT_IOTA_INDIGO = "";
    public static final String TEXT_IOTA_VIOLET = "";
    public static final String TEXT_IOTA_BLACK = "";
    public static final String TEXT_IOTA_WHITE = "";
    public static final String TEXT_IOTA_GRAY = "";
    public static final String TEXT_IOTA_BROWN = "";
    public static final String TEXT_IOTA_PINK = "";
    public static final String TEXT_IOTA_GOLD = "";
    public static final String TEXT_IOTA_SILVER = "";
    public static final String TEXT_IOTA_AMBER = "";
    public static final String TEXT_IOTA_CYAN = "";
    public static final String TEXT_IOTA_MAGENTA = "";
    public static final String TEXT_IOTA_OLIVE = "";
    public static final String TEXT_IOTA_TEAL = "";
    public static final String TEXT_IOTA_NAVY = "";
    public static final String TEXT_IOTA_MAROON = "";
    public static final String TEXT_IOTA_CORAL = "";
    public static final String TEXT_IOTA_IVORY = "";
    public static final String TEXT_IOTA_LIME = "";
    public static final String TEXT_IOTA_PLUM = "";
    public static final String TEXT_IOTA_RUBY = "";
    public static final String TEXT_KAPPA_RED = "";
    public static final String TEXT_KAPPA_ORANGE = "";
    public static final String TEXT_KAPPA_YELLOW = "";
    public static final String TEXT_KAPPA_GREEN = "";
    public static final String TEXT_KAPPA_BLUE = "";
    public static final String TEXT_KAPPA_INDIGO = "";
    public static final String TEXT_KAPPA_VIOLET = "";
    public static final String TEXT_KAPPA_BLACK = "";
    public static final String TEXT_KAPPA_WHITE = "";
    public static final String TEXT_KAPPA_GRAY = "";
    public static final String TEXT_KAPPA_BROWN = "";
    public static final String TEXT_KAPPA_PINK = "";
    public static final String TEXT_KAPPA_GOLD = "";
    public static final String TEXT_KAPPA_SILVER = "";
    public static final String TEXT_KAPPA_AMBER = "";
    public static final String TEXT_KAPPA_CYAN = "";
    public static final String TEXT_KAPPA_MAGENTA = "";
    public static final String TEXT_KAPPA_OLIVE = "";
    public static final String TEXT_KAPPA_TEAL = "";
    public static final String TEXT_KAPPA_NAVY = "";
    public static final String TEXT_KAPPA_MAROON = "";
    public static final String TEXT_KAPPA_CORAL = "";
    public static final String TEXT_KAPPA_IVORY = "";
    public static final String TEXT_KAPPA_LIME = "";
    public static final String TEXT_KAPPA_PLUM = "";
    public static final String TEXT_KAPPA_RUBY = "";
    public static final String TEXT_LAMBDA_RED = "";
    public static final String TEXT_LAMBDA_ORANGE = "";
    public static final String TEXT_LAMBDA_YELLOW = "";
    public static final String TEXT_LAMBDA_GREEN = "";
    public static final String TEXT_LAMBDA_BLUE = "";
    public static final String TEXT_LAMBDA_INDIGO = "";
    public static final String TEXT_LAMBDA_VIOLET = "";
    public static final String TEXT_LAMBDA_BLACK = "";
    public static final String TEXT_LAMBDA_WHITE = "";
    public static final String TEXT_LAMBDA_GRAY = "";
    public static final String TEXT_LAMBDA_BROWN = "";
    public static final String TEXT_LAMBDA_PINK = "";
    public static final String TEXT_LAMBDA_GOLD = "";
    public static final String TEXT_LAMBDA_SILVER = "";
    public static final String TEXT_LAMBDA_AMBER = "";
    public static final String TEXT_LAMBDA_CYAN = "";
    public static final String TEXT_LAMBDA_MAGENTA = "";
    public static final String TEXT_LAMBDA_OLIVE = "";
    public static final String TEXT_LAMBDA_TEAL = "";
    public static final String TEXT_LAMBDA_NAVY = "";
    public static final String TEXT_LAMBDA_MAROON = "";
    public static final String TEXT_LAMBDA_CORAL = "";
    public static final String TEXT_LAMBDA_IVORY = "";
    public static final String TEXT_LAMBDA_LIME = "";
    public static final String TEXT_LAMBDA_PLUM = "";
    public static final String TEXT_LAMBDA_RUBY = "";
    public static final String TEXT_MU_RED = "";
    public static final String TEXT_MU_ORANGE = "";
    public static final String TEXT_MU_YELLOW = "";
    public static final String TEXT_MU_GREEN = "";
    public static final String TEXT_MU_BLUE = "";
    public static final String TEXT_MU_INDIGO = "";
    public static final String TEXT_MU_VIOLET = "";
    public static final String TEXT_MU_BLACK = "";
    public static final String TEXT_MU_WHITE = "";
    public static final String TEXT_MU_GRAY = "";
    public static final String TEXT_MU_BROWN = "";
    public static final String TEXT_MU_PINK = "";
    public static final String TEXT_MU_GOLD = "";
    public static final String TEXT_MU_SILVER = "";
    public static final String TEXT_MU_AMBER = "";
    public static final String TEXT_MU_CYAN = "";
    public static final String TEXT_MU_MAGENTA = "";
    public static final String TEXT_MU_OLIVE = "";
    public static final String TEXT_MU_TEAL = "";
    public static final String TEXT_MU_NAVY = "";
    public static final String TEXT_MU_MAROON = "";
    public static final String TEXT_MU_CORAL = "";
    public static final String TEXT_MU_IVORY = "";
    public static final String TEXT_MU_LIME = "";
    public static final String TEXT_MU_PLUM = "";
    public static final String TEXT_MU_RUBY = "";
    public static final String TEXT_NU_RED = "";
    public static final String TEXT_NU_ORANGE = "";
    public static final String TEXT_NU_YELLOW = "";
    public static final String TEXT_NU_GREEN = "";
    public static final String TEXT_NU_BLUE = "";
    public static final String TEXT_NU_INDIGO = "";
    public static final String TEXT_NU_VIOLET = "";
    public static final String TEXT_NU_BLACK = "";
    public static final String TEXT_NU_WHITE = "";
    public static final String TEXT_NU_GRAY = "";
    public static final String TEXT_NU_BROWN = "";
    public static final String TEXT_NU_PINK = "";
    public static final String TEXT_NU_GOLD = "";
    public static final String TEXT_NU_SILVER = "";
    public static final String TEXT_NU_AMBER = "";
    public static final String TEXT_NU_CYAN = "";
    public static final String TEXT_NU_MAGENTA = "";
    public static final String TEXT_NU_OLIVE = "";
    public static final String TEXT_NU_TEAL = "";
    public static final String TEXT_NU_NAVY = "";
    public static final String TEXT_NU_MAROON = "";
    public static final String TEXT_NU_CORAL = "";
    public static final String TEXT_NU_IVORY = "";
    public static final String TEXT_NU_LIME = "";
    public static final String TEXT_NU_PLUM = "";
    public static final String TEXT_NU_RUBY = "";
    public static final String TEXT_XI_RED = "";
    public static final String TEXT_XI_ORANGE = "";
    public static final String TEXT_XI_YELLOW = "";
    public static final String TEXT_XI_GREEN = "";
    public static final String TEXT_XI_BLUE = "";
    public static final String TEXT_XI_INDIGO = "";
    public static final String TEXT_XI_VIOLET = "";
    public static final String TEXT_XI_BLACK = "";
    public static final String TEXT_XI_WHITE = "";
    public static final String TEXT_XI_GRAY = "";
    public static final String TEXT_XI_BROWN = "";
    public static final String TEXT_XI_PINK = "";
    public static final String TEXT_XI_GOLD = "";
    public static final String TEXT_XI_SILVER = "";
    public static final String TEXT_XI_AMBER = "";
    public static final String TEXT_XI_CYAN = "";
    public static final String TEXT_XI_MAGENTA = "";
    public static final String TEXT_XI_OLIVE = "";
    public static final String TEXT_XI_TEAL = "";
    public static final String TEXT_XI_NAVY = "";
    public static final String TEXT_XI_MAROON = "";
    public static final String TEXT_XI_CORAL = "";
    public static final String TEXT_XI_IVORY = "";
    public static final String TEXT_XI_LIME = "";
    public static final String TEXT_XI_PLUM = "";
    public static final String TEXT_XI_RUBY = "";
    public static final String TEXT_OMICRON_RED = "";
    public static final String TEXT_OMICRON_ORANGE = "";
    public static final String TEXT_OMICRON_YELLOW = "";
    public static final String TEXT_OMICRON_GREEN = "";
    public static final String TEXT_OMICRON_BLUE = "";
    public static final String TEXT_OMICRON_INDIGO = "";
    public static final String TEXT_OMICRON_VIOLET = "";
    public static final String TEXT_OMICRON_BLACK = "";
    public static final String TEXT_OMICRON_WHITE = "";
    public static final String TEXT_OMICRON_GRAY = "";
    public static final String TEXT_OMICRON_BROWN = "";
    public static final String TEXT_OMICRON_PINK = "";
    public static final String TEXT_OMICRON_GOLD = "";
    public static final String TEXT_OMICRON_SILVER = "";
    public static final String TEXT_OMICRON_AMBER = "";
    public static final String TEXT_OMICRON_CYAN = "";
    public static final String TEXT_OMICRON_MAGENTA = "";
    public static final String TEXT_OMICRON_OLIVE = "";
    public static final String TEXT_OMICRON_TEAL = "";
    public static final String TEXT_OMICRON_NAVY = "";
    public static final String TEXT_OMICRON_MAROON = "";
    public static final String TEXT_OMICRON_CORAL = "";
    public static final String TEXT_OMICRON_IVORY = "";
    public static final String TEXT_OMICRON_LIME = "";
    public static final String TEXT_OMICRON_PLUM = "";
    public static final String TEXT_OMICRON_RUBY = "";
    /**
     * PI group, the sixteenth prefix. Its constants have the same static final String form and the
     * same compile-time inlining as every group above.
     */
    public static final String TEXT_PI_RED = "";
    public static final String TEXT_PI_ORANGE = "";
    public static final String TEXT_PI_YELLOW = "";
    public static final String TEXT_PI_GREEN = "";
    public static final String TEXT_PI_BLUE = "";
    public static final String TEXT_PI_INDIGO = "";
    public static final String TEXT_PI_VIOLET = "";
    public static final String TEXT_PI_BLACK = "";
    public static final String TEXT_PI_WHITE = "";
    public static final String TEXT_PI_GRAY = "";
    public static final String TEXT_PI_BROWN = "";
    public static final String TEXT_PI_PINK = "";
    public static final String TEXT_PI_GOLD = "";
    public static final String TEXT_PI_SILVER = "";
    public static final String TEXT_PI_AMBER = "";
    public static final String TEXT_PI_CYAN = "";
    public static final String TEXT_PI_MAGENTA = "";
    public static final String TEXT_PI_OLIVE = "";
    public static final String TEXT_PI_TEAL = "";
    public static final String TEXT_PI_NAVY = "";
    public static final String TEXT_PI_MAROON = "";
    public static final String TEXT_PI_CORAL = "";
    public static final String TEXT_PI_IVORY = "";
    public static final String TEXT_PI_LIME = "";
    public static final String TEXT_PI_PLUM = "";
    public static final String TEXT_PI_RUBY = "";
    public static final String TEXT_RHO_RED = "";
    public static final String TEXT_RHO_ORANGE = "";
    public static final String TEXT_RHO_YELLOW = "";
    public static final String TEXT_RHO_GREEN = "";
    public static final String TEXT_RHO_BLUE = "";
    public static final String TEXT_RHO_INDIGO = "";
    public static final String TEXT_RHO_VIOLET = "";
    public static final String TEXT_RHO_BLACK = "";
    public static final String TEXT_RHO_WHITE = "";
    public static final String TEXT_RHO_GRAY = "";
    public static final String TEXT_RHO_BROWN = "";
    public static final String TEXT_RHO_PINK = "";
    public static final String TEXT_RHO_GOLD = "";
    public static final String TEXT_RHO_SILVER = "";
    public static final String TEXT_RHO_AMBER = "";
    public static final String TEXT_RHO_CYAN = "";
    public static final String TEXT_RHO_MAGENTA = "";
    public static final String TEXT_RHO_OLIVE = "";
    public static final String TEXT_RHO_TEAL = "";
    public static final String TEXT_RHO_NAVY = "";
    public static final String TEXT_RHO_MAROON = "";
    public static final String TEXT_RHO_CORAL = "";
    public static final String TEXT_RHO_IVORY = "";
    public static final String TEXT_RHO_LIME = "";
    public static final String TEXT_RHO_PLUM = "";
    public static final String TEXT_RHO_RUBY = "";
    public static final String TEXT_SIGMA_RED = "";
    public static final String TEXT_SIGMA_ORANGE = "";
    public static final String TEXT_SIGMA_YELLOW = "";
    public static final String TEXT_SIGMA_GREEN = "";
    public static final String TEXT_SIGMA_BLUE = "";
    public static final String TEXT_SIGMA_INDIGO = "";
    public static final String TEXT_SIGMA_VIOLET = "";
    public static final String TEXT_SIGMA_BLACK = "";
    public static final String TEXT_SIGMA_WHITE = "";
    public static final String TEXT_SIGMA_GRAY = "";
    public static final String TEXT_SIGMA_BROWN = "";
    public static final String TEXT_SIGMA_PINK = "";
    public static final String TEXT_SIGMA_GOLD = "";
    public static final String TEXT_SIGMA_SILVER = "";
    public static final String TEXT_SIGMA_AMBER = "";
    public static final String TEXT_SIGMA_CYAN = "";
    public static final String TEXT_SIGMA_MAGENTA = "";
    public static final String TEXT_SIGMA_OLIVE = "";
    public static final String TEXT_SIGMA_TEAL = "";
    public static final String TEXT_SIGMA_NAVY = "";
    public static final String TEXT_SIGMA_MAROON = "";
    public static final String TEXT_SIGMA_CORAL = "";
    public static final String TEXT_SIGMA_IVORY = "";
    public static final String TEXT_SIGMA_LIME = "";
    public static final String TEXT_SIGMA_PLUM = "";
    public static final String TEXT_SIGMA_RUBY = "";
    public static final String TEXT_TAU_RED = "";
    public static final String TEXT_TAU_ORANGE = "";
    public static final String TEXT_TAU_YELLOW = "";
    public static final String TEXT_TAU_GREEN = "";
    public static final String TEXT_TAU_BLUE = "";
    public static final String TEXT_TAU_INDIGO = "";
    public static final String TEXT_TAU_VIOLET = "";
    public static final String TEXT_TAU_BLACK = "";
    public static final String TEXT_TAU_WHITE = "";
    public static final String TEXT_TAU_GRAY = "";
    public static final String TEXT_TAU_BROWN = "";
    public static final String TEXT_TAU_PINK = "";
    public static final String TEXT_TAU_GOLD = "";
    public static final String TEXT_TAU_SILVER = "";
    public static final String TEXT_TAU_AMBER = "";
    public static final String TEXT_TAU_CYAN = "";
    public static final String TEXT_TAU_MAGENTA = "";
    public static final String TEXT_TAU_OLIVE = "";
    public static final String TEXT_TAU_TEAL = "";
    public static final String TEXT_TAU_NAVY = "";
    public static final String TEXT_TAU_MAROON = "";
    public static final String TEXT_TAU_CORAL = "";
    public static final String TEXT_TAU_IVORY = "";
    public static final String TEXT_TAU_LIME = "";
    public static final String TEXT_TAU_PLUM = "";
    public static final String TEXT_TAU_RUBY = "";
    public static final String TEXT_UPSILON_RED = "";
    public static final String TEXT_UPSILON_ORANGE = "";
    public static final String TEXT_UPSILON_YELLOW = "";
    public static final String TEXT_UPSILON_GREEN = "";
    public static final String TEXT_UPSILON_BLUE = "";
    public static final String TEXT_UPSILON_INDIGO = "";
    public static final String TEXT_UPSILON_VIOLET = "";
    public static final String TEXT_UPSILON_BLACK = "";
    public static final String TEXT_UPSILON_WHITE = "";
    public static final String TEXT_UPSILON_GRAY = "";
    public static final String TEXT_UPSILON_BROWN = "";
    public static final String TEXT_UPSILON_PINK = "";
    public static final String TEXT_UPSILON_GOLD = "";
    public static final String TEXT_UPSILON_SILVER = "";
    public static final String TEXT_UPSILON_AMBER = "";
    public static final String TEXT_UPSILON_CYAN = "";
    public static final String TEXT_UPSILON_MAGENTA = "";
    public static final String TEXT_UPSILON_OLIVE = "";
    public static final String TEXT_UPSILON_TEAL = "";
    public static final String TEXT_UPSILON_NAVY = "";
    public static final String TEXT_UPSILON_MAROON = "";
    public static final String TEXT_UPSILON_CORAL = "";
    public static final String TEXT_UPSILON_IVORY = "";
    public static final String TEXT_UPSILON_LIME = "";
    public static final String TEXT_UPSILON_PLUM = "";
    public static final String TEXT_UPSILON_RUBY = "";
    public static final String TEXT_PHI_RED = "";
    public static final String TEXT_PHI_ORANGE = "";
    public static final String TEXT_PHI_YELLOW = "";
    public static final String TEXT_PHI_GREEN = "";
    public static final String TEXT_PHI_BLUE = "";
    public static final String TEXT_PHI_INDIGO = "";
    public static final String TEXT_PHI_VIOLET = "";
    public static final String TEXT_PHI_BLACK = "";
    public static final String TEXT_PHI_WHITE = "";
    public static final String TEXT_PHI_GRAY = "";
    public static final String TEXT_PHI_BROWN = "";
    public static final String TEXT_PHI_PINK = "";
    public static final String TEXT_PHI_GOLD = "";
    public static final String TEXT_PHI_SILVER = "";
    public static final String TEXT_PHI_AMBER = "";
    public static final String TEXT_PHI_CYAN = "";
    public static final String TEXT_PHI_MAGENTA = "";
    public static final String TEXT_PHI_OLIVE = "";
    public static final String TEXT_PHI_TEAL = "";
    public static final String TEXT_PHI_NAVY = "";
    public static final String TEXT_PHI_MAROON = "";
    public static final String TEXT_PHI_CORAL = "";
    public static final String TEXT_PHI_IVORY = "";
    public static final String TEXT_PHI_LIME = "";
    public static final String TEXT_PHI_PLUM = "";
    public static final String TEXT_PHI_RUBY = "";
    public static final String TEXT_CHI_RED = "";
    public static final String TEXT_CHI_ORANGE = "";
    public static final String TEXT_CHI_YELLOW = "";
    public static final String TEXT_CHI_GREEN = "";
    public static final String TEXT_CHI_BLUE = "";
    public static final String TEXT_CHI_INDIGO = "";
    public static final String TEXT_CHI_VIOLET = "";
    public static final String TEXT_CHI_BLACK = "";
    public static final String TEXT_CHI_WHITE = "";
    public static final String TEXT_CHI_GRAY = "";
    public static final String TEXT_CHI_BROWN = "";
    public static final String TEXT_CHI_PINK = "";
    public static final String TEXT_CHI_GOLD = "";
    public static final String TEXT_CHI_SILVER = "";
    public static final String TEXT_CHI_AMBER = "";
    public static final String TEXT_CHI_CYAN = "";
    public static final String TEXT_CHI_MAGENTA = "";
    public static final String TEXT_CHI_OLIVE = "";
    public static final String TEXT_CHI_TEAL = "";
    public static final String TEXT_CHI_NAVY = "";
    public static final String TEXT_CHI_MAROON = "";
    public static final String TEXT_CHI_CORAL = "";
    public static final String TEXT_CHI_IVORY = "";
    public static final String TEXT_CHI_LIME = "";
    public static final String TEXT_CHI_PLUM = "";
    public static final String TEXT_CHI_RUBY = "";
    public static final String TEXT_PSI_RED = "";
    public static final String TEXT_PSI_ORANGE = "";
    public static final String TEXT_PSI_YELLOW = "";
    public static final String TEXT_PSI_GREEN = "";
    public static final String TEXT_PSI_BLUE = "";
    public static final String TEXT_PSI_INDIGO = "";
    public static final String TEXT_PSI_VIOLET = "";
    public static final String TEXT_PSI_BLACK = "";
    public static final String TEXT_PSI_WHITE = "";
    public static final String TEXT_PSI_GRAY = "";
    public static final String TEXT_PSI_BROWN = "";
    public static final String TEXT_PSI_PINK = "";
    public static final String TEXT_PSI_GOLD = "";
    public static final String TEXT_PSI_SILVER = "";
    public static final String TEXT_PSI_AMBER = "";
    public static final String TEXT_PSI_CYAN = "";
    public static final String TEXT_PSI_MAGENTA = "";
    public static final String TEXT_PSI_OLIVE = "";
    public static final String TEXT_PSI_TEAL = "";
    public static final String TEXT_PSI_NAVY = "";
    public static final String TEXT_PSI_MAROON = "";
    public static final String TEXT_PSI_CORAL = "";
    public static final String TEXT_PSI_IVORY = "";
    public static final String TEXT_PSI_LIME = "";
    public static final String TEXT_PSI_PLUM = "";
    public static final String TEXT_PSI_RUBY = "";
    /**
     * OMEGA group. Unlike the other groups, it declares literal constants only for RED through
     * CORAL. Its IVORY member is a blank final set in the static initializer, and it has no LIME,
     * PLUM or RUBY member, so those names do not exist for this prefix.
     */
    public static final String TEXT_OMEGA_RED = "";
    public static final String TEXT_OMEGA_ORANGE = "";
    public static final String TEXT_OMEGA_YELLOW = "";
    public static final String TEXT_OMEGA_GREEN = "";
    public static final String TEXT_OMEGA_BLUE = "";
    public static final String TEXT_OMEGA_INDIGO = "";
    public static final String TEXT_OMEGA_VIOLET = "";
    public static final String TEXT_OMEGA_BLACK = "";
    public static final String TEXT_OMEGA_WHITE = "";
    public static final String TEXT_OMEGA_GRAY = "";
    public static final String TEXT_OMEGA_BROWN = "";
    public static final String TEXT_OMEGA_PINK = "";
    public static final String TEXT_OMEGA_GOLD = "";
    public static final String TEXT_OMEGA_SILVER = "";
    public static final String TEXT_OMEGA_AMBER = "";
    public static final String TEXT_OMEGA_CYAN = "";
    public static final String TEXT_OMEGA_MAGENTA = "";
    public static final String TEXT_OMEGA_OLIVE = "";
    public static final String TEXT_OMEGA_TEAL = "";
    public static final String TEXT_OMEGA_NAVY = "";
    public static final String TEXT_OMEGA_MAROON = "";
    /**
     * Last OMEGA constant with a literal initializer. The blank final that follows is not a
     * constant variable, so it cannot be used where Java requires a constant expression, such as a
     * switch case label.
     */
    public static final String TEXT_OMEGA_CORAL = "";
    // Assigned in the static initializer.
    public static final String TEXT_OMEGA_IVORY;
    /**
     * Deprecated, so the compiler warns wherever other code uses this field, but reads and writes
     * still work. Nothing shown gives it an initial value, so it is null until some code assigns
     * it.
     */
    @Deprecated
    public static String legacyTextRed;
    /**
     * Deprecated like the field above, with the same warning on use and the same null start until
     * assigned.
     */
    @Deprecated
    public static String legacyTextOrange;
    /**
     * Mutable public String. No initializer is shown, so readers see null until something assigns
     * it; call methods on it only after checking for null. The seven text fields, textRed through
     * textViolet, are declared in rainbow order but spread across the field list.
     */
    public static String textRed;
    /**
     * Second mutable text field, also null until assigned. Because it is not final, its value is
     * read at run time and never inlined into callers, unlike the TEXT_ constants.
     */
    public static String textOrange;
    /**
     * A final array reference fixes which array this field names, not what the array holds. Code
     * can still run TEXT_LIST[i] = x. Such a write changes only the array slot; the named ALPHA
     * constant keeps its value, as does any caller that inlined it.
     */
    public static final String[] TEXT_LIST;
    /**
     * First of 26 mutable int fields, one per colour suffix in the grid's order, from codeRed to
     * codeRuby. Each starts at 0 unless assigned, so a stored 0 cannot be told apart from a field
     * that was never set.
     */
    public static int codeRed;
    public static int codeOrange;
    public static int codeYellow;
    public static int codeGreen;
    public static int codeBlue;
    public static int codeIndigo;
    public static int codeViolet;
    public static int codeBlack;
    public static int codeWhite;
    public static int codeGray;
    public static int codeBrown;
    public static int codePink;
    /**
     * Mutable int like its neighbours, starting at 0. Because these are plain statics with no
     * volatile or locking, a write on one thread is not guaranteed to be visible on another unless
     * the callers synchronize.
     */
    public static int codeGold;
    public static int codeSilver;
    public static int codeAmber;
    public static int codeCyan;
    public static int codeMagenta;
    public static int codeOlive;
    public static int codeTeal;
    public static int codeNavy;
    public static int codeMaroon;
    public static int codeCoral;
    public static int codeIvory;
    public static int codeLime;
    public static int codePlum;
    /**
     * Last of the int block, matching RUBY, the last suffix of the grid. Its default is 0 like the
     * rest.
     */
    public static int codeRuby;
    /**
     * Third of the mutable text fields. It is null until assigned, as are textGreen, textBlue and
     * textIndigo below.
     */
    public static String textYellow;
    public static String textGreen;
    public static String textBlue;
    public static String textIndigo;
    /**
     * First of four mutable long fields, valueRed through valueGreen. Each is 0 until assigned.
     * Arithmetic on them wraps on overflow, for example Long.MAX_VALUE + 1 gives Long.MIN_VALUE.
     */
    public static long valueRed;
    public static long valueOrange;
    public static long valueYellow;
    public static long valueGreen;
    /**
     * Seventh mutable text field, completing the rainbow sequence that began with textRed. It is
     * null until assigned.
     */
    public static String textViolet;
    /**
     * Mutable BigDecimal, null until assigned, so calling a method on it before assignment throws
     * NullPointerException. Compare BigDecimal values with compareTo rather than equals, because
     * equals also checks scale: 2.0 and 2.00 are equal by compareTo but not by equals.
     */
    public static BigDecimal amountRed;
    /**
     * Second BigDecimal field, with the same null start and the same rule of comparing with
     * compareTo.
     */
    public static BigDecimal amountOrange;
    /**
     * Mutable boolean, false unless some code sets it. Like the other mutable statics, it is
     * shared by every user of the class.
     */
    public static boolean flag;

    /**
     * Request codes for permission requests and started screens. Each differs from the others and
     * from the literal codes the screens pass, and fits in 16 bits as fragments require.
     */
    public static final int CONTACTS_REQUEST = 7001;
    /**
     * Next code after CONTACTS_REQUEST. The codes run consecutively from 7001 to 7017, seventeen
     * in all, so the next free value in the run is 7018.
     */
    public static final int CONTACTS_RETRY_REQUEST = 7002;
    /**
     * Despite its name, this is a separate value from CONTACTS_REQUEST, 7003 against 7001. A
     * result handler that matches one will not match the other.
     */
    public static final int CONTACTS_REQUEST_CODE = 7003;
    /**
     * A camera request code kept distinct from the scan and capture codes, so a single handler can
     * tell the flows apart by value.
     */
    public static final int CAMERA_REQUEST = 7004;
    /**
     * Its own code, separate from CAMERA_REQUEST, so a permission result for this request and one
     * for the camera screen are routed independently.
     */
    public static final int CAPTURE_PERMISSION_REQUEST = 7005;
    /**
     * Scan code. Like every code here it is a constant expression, so it can serve as a switch
     * case label in a result handler.
     */
    public static final int SCAN_REQUEST = 7006;
    /**
     * Differs from SCAN_REQUEST by one, 7007 against 7006. Swapping the two in a handler would
     * send results down the wrong branch without any compile error.
     */
    public static final int SCANNER_PERMISSION = 7007;
    /**
     * A general permission code, kept separate from RATIONALE_PERMISSION_REQUEST so the two
     * requests are handled apart.
     */
    public static final int PERMISSION_REQUEST = 7008;
    /**
     * Code for the rationale-path permission request, value 7009.
     */
    public static final int RATIONALE_PERMISSION_REQUEST = 7009;
    /**
     * Banner code, value 7010.
     */
    public static final int BANNER_REQUEST = 7010;
    /**
     * Device verification code, value 7011.
     */
    public static final int VERIFY_DEVICE_REQUEST = 7011;
    /**
     * QR download code, value 7012.
     */
    public static final int QR_DOWNLOAD = 7012;
    /**
     * Image save code, value 7013. It sits beside REQUEST_SAVE_RECEIPT (7016) but does not share
     * its value.
     */
    public static final int SAVE_IMAGE = 7013;
    /**
     * Two contact-adding codes follow. This one and the named variant below differ by one (7014
     * and 7015), so a handler can branch on which flow started the request.
     */
    public static final int REQUEST_ADD_CONTACT = 7014;
    public static final int REQUEST_ADD_CONTACT_NAMED = 7015;
    /**
     * Receipt save code, value 7016.
     */
    public static final int REQUEST_SAVE_RECEIPT = 7016;
    /**
     * Highest request code, 7017, which is far below the 16-bit limit of 65535. A new code should
     * keep that bound and must not reuse any value in the run.
     */
    public static final int REQUEST_SHARE = 7017;
    /**
     * A long constant, inlined into callers like the other constant variables. Changing it only
     * affects callers once they are recompiled.
     */
    public static final long ANIMATION_DURATION = 1000L;
    /**
     * Delay constant of 300 against the duration's 1000 in the same unit. A step that waits for
     * this delay and then runs for the full duration ends 1300 units after it starts.
     */
    public static final long ANIMATION_DELAY = 300L;

    static {
        // Gives the blank final its single assignment. Java requires exactly one assignment before
        // the initializer finishes, so removing this line or adding a second assignment is a
        // compile error. Because the field is not a constant variable, other classes read it at
        // run time, and that read first triggers this class's initialization.
        TEXT_OMEGA_IVORY = "";
        // Builds the array from the 26 ALPHA constants in the order listed here, RED at index 0
        // through RUBY at index 25. As constant variables, the ALPHA values are fixed before this
        // block runs, so each slot gets its constant's value. No other group is included.
        TEXT_LIST = new String[] {
                TEXT_ALPHA_RED,
                TEXT_ALPHA_ORANGE,
                TEXT_ALPHA_YELLOW,
                TEXT_ALPHA_GREEN,
                TEXT_ALPHA_BLUE,
                TEXT_ALPHA_INDIGO,
                TEXT_ALPHA_VIOLET,
                TEXT_ALPHA_BLACK,
                TEXT_ALPHA_WHITE,
                TEXT_ALPHA_GRAY,
                TEXT_ALPHA_BROWN,
                TEXT_ALPHA_PINK,
                TEXT_ALPHA_GOLD,
                TEXT_ALPHA_SILVER,
                TEXT_ALPHA_AMBER,
                TEXT_ALPHA_CYAN,
                TEXT_ALPHA_MAGENTA,
                TEXT_ALPHA_OLIVE,
                TEXT_ALPHA_TEAL,
                TEXT_ALPHA_NAVY,
                TEXT_ALPHA_MAROON,
                TEXT_ALPHA_CORAL,
                TEXT_ALPHA_IVORY,
                TEXT_ALPHA_LIME,
                TEXT_ALPHA_PLUM,
                TEXT_ALPHA_RUBY
        };
    }
}
