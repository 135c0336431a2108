/*
 * Reports reward screens and dialogs to analytics. The all-rewards screen is sent as a screen
 * view, and each dialog as an event in the same category labelled with the reward name. Each
 * dialog event is mirrored to Answers as a custom event whose type attribute repeats the event
 * action. The two dialog methods differ only in that action string.
 */
package vc.k908.drabetro.ui.rewards;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import vc.k908.drabetro.data.api.entities.Reward;
import drabetro.support.Analytics;

public class RewardsAnalytics {


  /**
   * Экран всех наград.
   */
  public void trackAllRewardsScreen() {
    Analytics.sendScreen("Экран всех наград");
  }


  /**
   * Всплывающее окно с подробным описанием награды.
   */
  public void trackRewardInfo(Reward reward) {
    Analytics.sendEventWithLabel("Награды", "Попап инфо", reward.name);

    Answers.getInstance()
        .logCustom(new CustomEvent("Награды")
            .putCustomAttribute("type", "Попап инфо")
            .putCustomAttribute("reward_name", reward.name));
  }


  /**
   * Всплывающее окно с ситуацией, когда была получена награда.
   */
  public void trackRewardIncome(Reward reward) {
    Analytics.sendEventWithLabel("Награды", "Попап вручения", reward.name);

    Answers.getInstance()
        .logCustom(new CustomEvent("Награды")
            .putCustomAttribute("type", "Попап вручения")
            .putCustomAttribute("reward_name", reward.name));
  }

}
