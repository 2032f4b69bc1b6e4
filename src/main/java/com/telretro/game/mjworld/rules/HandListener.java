package com.telretro.game.mjworld.rules;

/**
 * Callbacks for table events. Chow, kong, pung and a win on a discard also receive a second
 * analyzer.
 */
public interface HandListener
{
	void onDiscard();

	void onFlowerDrawn(HandAnalyzer player);

	void onChow(HandAnalyzer player, HandAnalyzer other);

	void onSelfDrawnWin(HandAnalyzer player);

	void onKong(HandAnalyzer player, HandAnalyzer other);

	void onExhaustiveDraw(HandAnalyzer player);

	void onPung(HandAnalyzer player, HandAnalyzer other);

	void onDiscardWin(HandAnalyzer player, HandAnalyzer other);
}
