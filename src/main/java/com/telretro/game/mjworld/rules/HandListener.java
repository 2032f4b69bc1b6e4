package com.telretro.game.mjworld.rules;

/**
 * Callbacks for table events. Chow, kong, ron and pass also receive a second analyzer.
 */
public interface HandListener
{
	void onStart();

	void onDraw(HandAnalyzer handAnalyzer);

	void onChow(HandAnalyzer handAnalyzer, HandAnalyzer handAnalyzer1);

	void onPong(HandAnalyzer handAnalyzer);

	void onKong(HandAnalyzer handAnalyzer, HandAnalyzer handAnalyzer1);

	void onDiscard(HandAnalyzer handAnalyzer);

	void onRon(HandAnalyzer handAnalyzer, HandAnalyzer handAnalyzer1);

	void onPass(HandAnalyzer handAnalyzer, HandAnalyzer handAnalyzer1);
}
