// Stand-in for a layout-engine factory: each get() gives a new product.
package com.yandex.div.core.player;

import javax.inject.Provider;

public final class PlayerFactory {
  public static Provider<Player> a(Provider<?>... in) {
    return Player::new;
  }
}
