package dk.lanvenor.app.core.designsystem.modifiers

/**
 * Represents the kind of ripple / interaction indication.
 *
 * Use this enum to decide whether the ripple should use unbounded bounds, be clipped
 * to a bounded area, or be disabled.
 */
enum class RippleType {
    Unbounded,
    Bounded,
    /**
     * Disables the indication entirely.
     */
    NoRipple,
}
