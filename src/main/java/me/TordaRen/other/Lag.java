/*
 * Each run stores the current time in a static 100-slot ring buffer. getTPS turns the span between
 * the oldest and newest stored times into runs per second, capped at 20.
 */
package me.TordaRen.other;

public class Lag implements Runnable {
	private static final int SIZE = 100;
	// time of each of the last SIZE ticks, oldest overwritten first
	private static long[] ticks = new long[SIZE];
	private static int next = 0;
	private static int count = 0;

	public Lag() {
		ticks = new long[SIZE];
		next = 0;
		count = 0;
	}

	@Override
	public void run() {
		ticks[next] = System.currentTimeMillis();
		next = (next + 1) % SIZE;
		if (count < SIZE) {
			count++;
		}
	}

	public static double getTPS() {
		if (count < 2) {
			return 20.0;
		}
		long newest = ticks[(next - 1 + SIZE) % SIZE];
		long oldest = ticks[(next - count + SIZE) % SIZE];
		if (newest <= oldest) {
			return 20.0;
		}
		// Example: 100 stored runs spanning 5000 ms give 99 * 1000 / 5000 = 19.8.
		return Math.min(20.0, (count - 1) * 1000.0 / (newest - oldest));
	}
}
