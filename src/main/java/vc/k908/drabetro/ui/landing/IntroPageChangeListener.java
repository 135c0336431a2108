/*
 * Animates the intro screen during swipes: the layout's background blends between per-page colors,
 * and the caption fades over to each page's title. titles and colors hold four entries each, one
 * per adapter page. lastPosition and currentPage start at -1 so that the first scroll callback
 * sets both the colors and the caption.
 */
package vc.k908.drabetro.ui.landing;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.support.v4.view.ViewPager;

class IntroPageChangeListener implements ViewPager.OnPageChangeListener {
  final IntroLayout layout;

  final String[] titles;
  final int[] colors;

  int startColor;
  int endColor;

  ArgbEvaluator evaluator = new ArgbEvaluator();

  int lastPosition = -1;
  int currentPage = -1;

  IntroPageChangeListener(IntroLayout layout) {
    this.layout = layout;

    titles = new String[] {
        "Совершай покупки прямо с телефона",
        "Открой свой магазин и начни зарабатывать прямо сейчас",
        "Выбор из более 1 000 000 товаров",
        "Создай свою собственную сеть продавцов и покупателей"
    };

    colors = new int[] { Color.parseColor("#60C9D1"), Color.parseColor("#F7C66E"),
        Color.parseColor("#F77F81"), Color.parseColor("#9ED1B7") };
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    if (lastPosition != position) {
      // Moving forward blends from this page toward the next, clamped to the last page, so
      // position 3 uses colors[3] at both ends. Moving back, position is the new left page and the
      // blend runs toward the page just left, for example from colors[1] to colors[2].
      if (lastPosition < position) {
        startColor = colors[position];
        endColor = colors[Math.min(position + 1, layout.mTutorialPager.getAdapter().getCount() - 1)];
      } else {
        startColor = colors[position];
        endColor = colors[lastPosition];
      }
      lastPosition = position;
    }

    // The caption fades out in the first half of a swipe and back in, with the next text, in the second
    float A;

    // At offset 0.25 alpha is 0.5; at 0.5 alpha is 0 and the caption switches to the next title;
    // at 0.75 alpha is back to 0.5.
    if (positionOffset >= 0.5) {
      // currentPage records which title is showing, so the text changes only once per crossing of
      // the midpoint, in either direction.
      if (currentPage == position) {
        currentPage = position + 1;
        layout.mIntroText.setText(titles[currentPage]);
      }
      A = positionOffset * 2 - 1;
    } else {
      if (currentPage != position) {
        currentPage = position;
        layout.mIntroText.setText(titles[currentPage]);
      }
      A = 1 - positionOffset * 2;
    }

    layout.mIntroText.setAlpha(A);

    // positionOffset runs from 0 to 1, so the background goes from startColor on the left page to
    // endColor on the right.
    int color = (Integer) evaluator.evaluate(positionOffset, startColor, endColor);
    layout.setBackgroundColor(color);
  }

  @Override public void onPageSelected(int i) {
  }

  @Override public void onPageScrollStateChanged(int i) {
  }
}
