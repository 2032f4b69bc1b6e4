package com.telretro.game.mjworld.rules;

/**
 * Callbacks for table events. Chow, kong, ron and pass also receive a second analyzer.
 */
public interface HandListener
{
	void onStart();

	void onDraw(HandAnalyzer player);

	void onChow(HandAnalyzer player, HandAnalyzer other);

	void onPong(HandAnalyzer player);

	void onKong(HandAnalyzer player, HandAnalyzer other);

	void onDiscard(HandAnalyzer player);

	void onRon(HandAnalyzer player, HandAnalyzer other);

	void onPass(HandAnalyzer player, HandAnalyzer other);
}
