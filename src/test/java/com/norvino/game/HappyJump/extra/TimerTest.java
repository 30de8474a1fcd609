package com.norvino.game.HappyJump.extra;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimerTest {
	@Test
	public void keepsTheOvershootAndTicksAtMostOncePerUpdate() {
		final int[] ticks = { 0 };
		Timer timer = new Timer(1f, new Timer.ITimerCallback() {
			@Override
			public void onTick() {
				ticks[0]++;
			}
		});
		timer.onUpdate(0.75f);
		assertEquals(0, ticks[0]);
		timer.onUpdate(0.5f);
		assertEquals(1, ticks[0]);
		// 0.25 was kept, so 0.75 more is a whole interval.
		timer.onUpdate(0.75f);
		assertEquals(2, ticks[0]);
		// A long frame ticks once and catches up on the next update.
		timer.onUpdate(2.5f);
		assertEquals(3, ticks[0]);
		timer.onUpdate(0f);
		assertEquals(4, ticks[0]);
		timer.onUpdate(0f);
		assertEquals(4, ticks[0]);
	}
}
