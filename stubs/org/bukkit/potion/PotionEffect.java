/* Stand-in for the Bukkit server API, which no registry serves: see README.md. */
package org.bukkit.potion;

public class PotionEffect {
    private final PotionEffectType type;
    private final int duration, amplifier;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    /** Type, duration in ticks and amplifier. */
    @Override
    public String toString() {
        return type + " " + duration + " " + amplifier;
    }
}
