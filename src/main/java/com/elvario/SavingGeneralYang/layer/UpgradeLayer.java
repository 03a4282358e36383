/*
 * Builds the upgrade screen, where the player raises the hero's level, skill levels and companion
 * units, each shown as a horizontally scrolling row of tiles inside a MultiplexLayer that shows
 * one row at a time, chosen by three tab buttons. Each tile's state (levels, locks, prices) is
 * read from Global under keys such as "userLevel", "crossMax", "skill_<i>" and "userDogface_<i>".
 * A tile button opens a purchase dialog and hands it a TargetSelector that points back at
 * userUIchange, skillUIchange or userDogfaceUIchange, which redraw that tile, flash the shared tip
 * sprite and refresh the gold and crystal counters. onNext and onBack must call destroy before
 * replacing the scene.
 */
package com.elvario.SavingGeneralYang.layer;

import android.annotation.SuppressLint;
import android.util.Log;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.dialog.GetGoldDialog;
import com.elvario.SavingGeneralYang.dialog.UnlockDialog;
import com.elvario.SavingGeneralYang.dialog.UpgradeSkillDialog;
import com.elvario.SavingGeneralYang.dialog.UpgradeUserAndDogfaceDialog;
import com.elvario.SavingGeneralYang.scene.CrossMapScene;
import com.elvario.SavingGeneralYang.scene.PreparationScene;
import com.elvario.SavingGeneralYang.sprite.role.UserRole;
import com.elvario.SavingGeneralYang.sprite.role.userDogFace.UserDogFace;
import com.elvario.SavingGeneralYang.util.CharMapUtil;
import com.elvario.SavingGeneralYang.util.CutImageUtil;
import com.elvario.SavingGeneralYang.util.LayoutUtil;
import com.elvario.SavingGeneralYang.vo.UpgradeUserdogfaceData;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.MultiplexLayer;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.CrossFadeTransition;
import com.wiyun.engine.transitions.RightPushInTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

import java.util.HashMap;
import java.util.Map;

public class UpgradeLayer extends Layer implements ScrollableLayer.IScrollableLayerCallback {

  /**
   * Static so the static goldChange and crystalChange can reach them without an instance; the
   * constructor assigns both and destroy sets them to null, so those methods only work while a
   * layer is alive.
   */
  private static AtlasLabel crystal;
  private static AtlasLabel gold;
  /**
   * Highest level per skill, indexed by skill id 0 to 10; it sets how many star sprites a skill
   * tile gets (never more than the five slots allotted) and the level at which its button turns
   * into the disabled full-level image.
   */
  public final static int[] skills_maxLevel = new int[] { 5, 5, 5, 5, 5, 5, 5, 3,
      5, 2, 5 };
  /**
   * Icon drawn inside each skill tile, indexed by skill id in the same order as skills_maxLevel
   * and names.
   */
  public static final int[] skills_ico = new int[] { R.drawable.skill_ico_1,
      R.drawable.skill_ico_2, R.drawable.skill_ico_3, R.drawable.skill_ico_4,
      R.drawable.skill_ico_5, R.drawable.skill_ico_6, R.drawable.skill_ico_7,
      R.drawable.skill_ico_8, R.drawable.skill_ico_9, R.drawable.skill_ico_10,
      R.drawable.skill_ico_11 };
  /**
   * 因章节而获得的最大用户等级
   */
  public static final int[] userNeedCross = new int[] { 1, 5, 5, 10, 10, 17,
      17, 25, 25, 36, 36 };
  /**
   * Per companion index, the lowest "crossMax" value at which an unowned companion stops being
   * shown as locked; for example index 3 stays locked while crossMax is below 10.
   */
  public static final int[] userDogfaceNeedCross = new int[] { 1, 3, 5, 10, 15,
      20, 30, 100 };
  /**
   * Role images used for hero tiles above the current level, whether locked or purchasable;
   * indexes 0 and 1 share the same image, and userUIchange swaps tiles back to UserRole.userImgs
   * once they are reached.
   */
  public static final int[] userImgs = new int[] { R.drawable.role_img_unlock_1,
      R.drawable.role_img_unlock_1, R.drawable.role_img_unlock_2,
      R.drawable.role_img_unlock_3, R.drawable.role_img_unlock_4,
      R.drawable.role_img_unlock_5, R.drawable.role_img_unlock_6,
      R.drawable.role_img_unlock_7, R.drawable.role_img_unlock_8,
      R.drawable.role_img_unlock_9, R.drawable.role_img_unlock_10 };
  /**
   * The class initializer creates one instance, and the constructor replaces it with a fresh one
   * because destroy cleans up the old dialog and sets the field to null.
   */
  public static GetGoldDialog getGoldDialog = new GetGoldDialog();
  /**
   * Badge image laid over each companion's lock overlay, indexed like userDogfaceNeedCross.
   */
  private final int[] userDogfacelockCross = new int[] { R.drawable.lock_cross_3,
      R.drawable.lock_cross_3, R.drawable.lock_cross_5, R.drawable.lock_cross_10,
      R.drawable.lock_cross_15, R.drawable.lock_cross_20,
      R.drawable.lock_cross_30, R.drawable.lock_cross_crystal };
  /**
   * Badge image laid over each hero tile's lock overlay, indexed by hero level like userNeedCross.
   */
  private final int[] userlockCross = new int[] { R.drawable.lock_cross_5,
      R.drawable.lock_cross_5, R.drawable.lock_cross_5, R.drawable.lock_cross_10,
      R.drawable.lock_cross_10, R.drawable.lock_cross_17,
      R.drawable.lock_cross_17, R.drawable.lock_cross_25,
      R.drawable.lock_cross_25, R.drawable.lock_cross_36,
      R.drawable.lock_cross_36 };

  /**
   * One dialog of each kind per layer; destroy tears all three down.
   */
  private UpgradeUserAndDogfaceDialog upgradeDialog = new UpgradeUserAndDogfaceDialog();
  private UpgradeSkillDialog upgradeSkillDialog = new UpgradeSkillDialog();
  private UnlockDialog unlockDialog = new UnlockDialog();
  /**
   * Per-tile node arrays are kept so the UI-change callbacks can retexture a tile in place instead
   * of rebuilding its row; hero and skill arrays are indexed 0 to 10, companion arrays by
   * companion index.
   */
  private Button[] userbuttons = new Button[11];
  private Button[] skillbuttons = new Button[11];
  private Button[] userDogfacebuttons = new Button[8];
  private AtlasLabel[] userDogfaceAttLabels = new AtlasLabel[8];
  private AtlasLabel[] userDogfaceBloodLabels = new AtlasLabel[8];
  private Sprite[] userDogfaceImgs = new Sprite[8];
  private Sprite[] userDogfaceNames = new Sprite[8];
  private Sprite[] userNames = new Sprite[11];
  private Sprite[] useritmeImage = new Sprite[11];
  private Label[] skillinfos = new Label[11];
  /**
   * Maps a skill id to its five-slot star array; only the first skills_maxLevel[id] slots are
   * filled, and skillUIchange fills in the star for a newly reached level.
   */
  @SuppressLint("UseSparseArrays")
  private Map<Integer, Sprite[]> stars = new HashMap<Integer, Sprite[]>();
  private Sprite[] skillLevels = new Sprite[11];
  private AtlasLabel[] skillAtlasLabels = new AtlasLabel[11];

  /**
   * Skill name images, indexed by skill id.
   */
  private int[] names = new int[] { R.drawable.skill_name_1,
      R.drawable.skill_name_2, R.drawable.skill_name_3, R.drawable.skill_name_4,
      R.drawable.skill_name_5, R.drawable.skill_name_6, R.drawable.skill_name_7,
      R.drawable.skill_name_8, R.drawable.skill_name_9,
      R.drawable.skill_name_10, R.drawable.skill_name_11 };
  private Sprite[] userDogfaceLocks = new Sprite[8];
  private Sprite[] userLocks = new Sprite[11];
  /**
   * One toast sprite shared by all three UI-change callbacks; each retextures it, makes it visible
   * and fades it out over two seconds.
   */
  private Sprite tip = Sprite.make(R.drawable.tip_3);
  /**
   * Kept as a field because its size drives every row's content size and the tile spacing.
   */
  private Sprite framebg;

  /**
   * The three rows, in the order the MultiplexLayer receives them, so onChoose indexes 0, 1 and 2
   * select hero, skill and companion.
   */
  private ScrollableLayer userlayer;
  private ScrollableLayer skilllayer;
  private ScrollableLayer dogfacelayer;
  private MultiplexLayer multiplexLayer;

  /**
   * Tab buttons, each with a text sprite as a child; onChoose swaps both textures to mark which
   * tab is selected.
   */
  private Button userChoose;
  private Sprite userText;
  private Button skillChoose;
  private Sprite skillText;
  private Button dogfaceChoose;
  private Sprite dogfaceText;

  /**
   * Scroll hint arrows; onScrollOffsetChanged hides the one whose end of the row has been reached.
   */
  private Sprite right;
  private Sprite left;

  /**
   * Nodes are created in drawing order, so later addChild calls sit above earlier ones; the layout
   * resource stays loaded from loadLayout until releaseView, and every bindNode call must fall
   * between them.
   */
  public UpgradeLayer() {
    WYSize s = Director.getInstance().getWindowSize();

    Texture2D tex1 = Texture2D.makeJPG(R.drawable.bg);
    tex1.autoRelease();

    Sprite bg = Sprite.make(tex1);
    // Stretches the background with separate x and y factors so it fills the layer regardless of
    // the JPG's aspect ratio.
    bg.setScale(getWidth() / bg.getWidth(), getHeight() / bg.getHeight());
    addChild(bg);
    bg.setPosition(s.width / 2, s.height / 2);

    LayoutUtil.loadLayout(R.layout.upgrade);
    Button next = Button.make(R.drawable.preparatio_next,
        R.drawable.preparatio_next_select, this, "onNext");
    addChild(next);
    LayoutUtil.bindNode(next, R.id.upgrade_next);

    Button back = Button.make(R.drawable.preparatio_back,
        R.drawable.preparatio_back_select, this, "onBack");
    addChild(back);
    LayoutUtil.bindNode(back, R.id.upgrade_back);

    Sprite frame = Sprite.make(R.drawable.upgrade_frame);
    addChild(frame);
    LayoutUtil.bindNode(frame, R.id.upgrade_frame);
    // The frame is nudged up 5dp after binding, and framebg is then moved to the frame's final
    // position so the two stay aligned.
    frame.setPosition(frame.getPositionX(), frame.getPositionY() + Global.DP(5));

    framebg = Sprite.make(R.drawable.upgrade_frame_bg);
    addChild(framebg);
    LayoutUtil.bindNode(framebg, R.id.upgrade_frame);
    framebg.setPosition(frame.getPositionX(), frame.getPositionY());

    Sprite title = Sprite.make(R.drawable.upgrade_title);
    addChild(title);
    // Centres the title horizontally and places its top edge at the top of the layer.
    title.setPosition(getWidth() / 2, getHeight() - title.getHeight() / 2);

    // Fully transparent background colour (alpha 0), so only the tiles show; with a relative
    // anchor point the row is centred on the frame.
    userlayer = ScrollableLayer.make_3(WYColor4B.make(0x00, 0x00, 0xff, 0x00));
    userlayer.setPosition(frame.getPositionX(), frame.getPositionY());
    userlayer.setRelativeAnchorPoint(true);
    userlayer.setVertical(true);
    userlayer.setHorizontal(true);
    userlayer.setTopMargin(ResolutionIndependent.resolveDp(15));
    userlayer.setBottomMargin(ResolutionIndependent.resolveDp(10));
    userlayer.setLeftMargin(ResolutionIndependent.resolveDp(25));
    userlayer.setRightMargin(ResolutionIndependent.resolveDp(30));
    userlayer.setContentSize(framebg.getWidth(), framebg.getHeight());

    // Only the hero row starts with this layer as its scroll callback, matching the hero tab being
    // selected first; onChoose moves the callback to whichever row is shown.
    userlayer.setCallback(this);
    // The loop bound comes from UserRole.userImgs while the per-tile arrays have 11 slots, so the
    // two must stay the same length.
    for (int i = 0; i < UserRole.userImgs.length; i++) {
      Sprite itmebg = Sprite.make(R.drawable.upgrade_user_bg);

      // Spacing that fits three tiles and four gaps in the frame width minus 20dp; for example a
      // 600px frame, 20px padding and 160px tiles give (600 - 20 - 480) / 4 = 25, so tile 2 sits
      // at x = 2 * 160 + 2 * 25 = 370.
      float margin = (framebg.getWidth() - ResolutionIndependent.resolveDp(20) - itmebg
          .getWidth() * 3) / 4.0f;
      itmebg.setPosition(i * itmebg.getWidth() + i * margin, 0);

      useritmeImage[i] = Sprite.make(UserRole.userImgs[i]);
      useritmeImage[i].setPosition(
          itmebg.getWidth() / 2,
          itmebg.getHeight() - useritmeImage[i].getHeight() / 2 - Global.DP(35));
      itmebg.addChild(useritmeImage[i]);
      // Tiles at or below the current hero level show the unlocked name image; higher tiles show
      // the locked one.
      userNames[i] = Sprite
          .make(Global.getInt("userLevel") >= i ? UpgradeUserdogfaceData.userNames[i]
              : UpgradeUserdogfaceData.userlockNames[i]);
      userNames[i].setPosition(itmebg.getWidth() / 2, itmebg.getHeight()
          - userNames[i].getHeight() / 2 - Global.DP(15));
      itmebg.addChild(userNames[i]);

      userLocks[i] = Sprite.make(R.drawable.upgrade_lock);
      userLocks[i].setPosition(itmebg.getWidth() / 2, itmebg.getHeight() / 2);
      itmebg.addChild(userLocks[i]);
      userLocks[i].setVisible(false);

      Texture2D tex = Texture2D.makePNG(R.drawable.num_unlock);
      tex.autoRelease();

      Sprite lock_label = Sprite.make(userlockCross[i]);
      lock_label.setPosition(userLocks[i].getWidth() / 2,
          userLocks[i].getHeight() / 2);
      userLocks[i].addChild(lock_label);
      userLocks[i].setVisible(false);

      // Type -1 selects hero data, and i is the hero level this tile stands for; it gives the
      // price used to pick the button image and the attack and health numbers shown.
      UpgradeUserdogfaceData upgradeData = new UpgradeUserdogfaceData(-1, i);
      // Tiles below the current level are shown as full and disabled, the current level's tile is
      // shown as "now" and disabled, and only higher tiles stay clickable.
      if (i < Global.getInt("userLevel")) {
        userbuttons[i] = Button.make(R.drawable.upgrade_levelfull, 0, 0, 0,
            new TargetSelector(this, "onUpgrade(int,int)", new Object[] { -1,
                i }));
        userbuttons[i].setEnabled(false);
      } else if (i == Global.getInt("userLevel")) {
        userbuttons[i] = Button.make(R.drawable.upgrade_button_now, 0, 0, 0,
            new TargetSelector(this, "onUpgrade(int,int)", new Object[] { -1,
                i }));
        userbuttons[i].setEnabled(false);
      } else {
        // In this branch i is above userLevel, so the lock depends only on crossMax; for example
        // with crossMax 12, tile 3 (needs 10) is purchasable and tile 5 (needs 17) gets the lock
        // overlay and unlock button.
        if (i <= Global.getInt("userLevel") || userNeedCross[i] > Global.getInt("crossMax")) {
          userLocks[i].setVisible(true);
          userbuttons[i] = Button.make(R.drawable.upgrade_button_unlock,
              R.drawable.upgrade_button_unlock_select, 0, 0, new TargetSelector(
                  this, "onUpgrade(int,int)", new Object[] { -1, i }));
          useritmeImage[i].setTexture(Texture2D.makePNG(userImgs[i])
              .autoRelease());
        } else {
          // A zero gold price means the level is bought with crystals, so the crystal button image
          // is used instead.
          if (upgradeData.getNeedGold() != 0) {
            userbuttons[i] = Button.make(R.drawable.upgrade_button_glod,
                                         R.drawable.upgrade_button_select_glod, 0, 0,
                                         new TargetSelector(this, "onUpgrade(int,int)",
                                                            new Object[] { -1,
                                                i }));
          } else {
            userbuttons[i] = Button.make(R.drawable.upgrade_button_crystal,
                                         R.drawable.upgrade_button_select_crystal, 
                                         0, 0,
                                         new TargetSelector(this, "onUpgrade(int,int)",
                                                            new Object[] { -1,
                                                i }));
          }
          
          useritmeImage[i].setTexture(Texture2D.makePNG(userImgs[i])
              .autoRelease());
        }
      }
      itmebg.addChild(userbuttons[i]);
      // Puts the button at the tile's lower right, 5px in from the edge.
      userbuttons[i].setPosition(itmebg.getWidth() - userbuttons[i].getWidth()
          / 2 - 5, itmebg.getHeight() / 6 - 5);
      userlayer.addScrollableChild(itmebg);

      Sprite att_ico = Sprite.make(R.drawable.att_ico);
      // The attack icon sits above the button's vertical centre and the health icon below it, each
      // offset by half the attack icon's width.
      att_ico.setPosition(10 + att_ico.getWidth() / 2, userbuttons[i]
          .getPositionY() + att_ico.getWidth() / 2);
      itmebg.addChild(att_ico);

      Sprite blood_ico = Sprite.make(R.drawable.blood_ico);
      blood_ico.setPosition(10 + att_ico.getWidth() / 2, userbuttons[i]
          .getPositionY() - att_ico.getWidth() / 2);
      itmebg.addChild(blood_ico);

      Texture2D tex2 = Texture2D.makePNG(R.drawable.num_preparation);
      tex2.autoRelease();

      AtlasLabel att_label = AtlasLabel.make(upgradeData.getAtt() + "", tex2,
          CharMapUtil.getNumCharMap(11, 9));
      att_label.setPosition(att_ico.getPositionX() + att_ico.getWidth()
          + ResolutionIndependent.resolveDp(12), att_ico.getPositionY());
      itmebg.addChild(att_label);

      AtlasLabel blood_label = AtlasLabel.make(upgradeData.getBlood() + "",
          tex2, CharMapUtil.getNumCharMap(11, 9));
      blood_label.setPosition(att_label.getPositionX(), blood_ico
          .getPositionY());
      itmebg.addChild(blood_label);

      // Scrolls the row so the current hero level's tile is at the left edge; with the numbers
      // above and userLevel 2 the offset is 370. Every iteration sets the same value, since the
      // margin and userLevel do not change.
      userlayer
          .setOffsetX(Global.getInt("userLevel") * itmebg.getWidth() + Global.getInt("userLevel") * margin);
    }

    // Skill row, built the same way as the hero row, with slightly different margins.
    skilllayer = ScrollableLayer.make_3(WYColor4B.make(0x00, 0x00, 0xff, 0x00));
    skilllayer.setPosition(frame.getPositionX(), frame.getPositionY());
    skilllayer.setRelativeAnchorPoint(true);
    skilllayer.setVertical(true);
    skilllayer.setHorizontal(true);
    skilllayer.setTopMargin(ResolutionIndependent.resolveDp(20));
    skilllayer.setBottomMargin(ResolutionIndependent.resolveDp(10));
    skilllayer.setLeftMargin(ResolutionIndependent.resolveDp(30));
    skilllayer.setRightMargin(ResolutionIndependent.resolveDp(25));
    skilllayer.setContentSize(framebg.getWidth(), framebg.getHeight());
    skilllayer.setCallback(this);

    for (int i = 0; i < skills_maxLevel.length; i++) {
      Sprite itmebg = Sprite.make(R.drawable.upgrade_item_skill_bg);

      float margin = (framebg.getWidth() - ResolutionIndependent.resolveDp(20) - itmebg
          .getWidth() * 3) / 4.0f;
      itmebg.setPosition(i * itmebg.getWidth() + i * margin, 0);

      skilllayer.addScrollableChild(itmebg);

      Sprite ico = Sprite.make(R.drawable.upgrade_skill_ico);
      ico.setPosition(itmebg.getWidth() / 3, itmebg.getHeight() - ico.getHeight() / 2 - 15);
      itmebg.addChild(ico);

      Sprite name = Sprite.make(names[i]);
      name.setPosition(ico.getPositionX() + ico.getWidth() / 2 + 3 + name.getWidth() / 2,ico.getPositionY()+name.getHeight()/2-5);
      itmebg.addChild(name);

      Sprite skill = Sprite.make(skills_ico[i]);
      skill.setPosition(skill.getWidth() / 2, skill.getHeight() / 2);
      ico.addChild(skill);

      // Saved skill level, where 0 means not yet learned.
      int skillLevelNum = Global.getInt("skill_" + i);

      // Both branches cut the level sprite into half-height frames; an unlearned skill shows frame
      // (1,1) and a learned one shows frame (1,2). Apart from that frame they build the same level
      // number label.
      if (skillLevelNum == 0) {
        skillLevels[i] = Sprite.make(R.drawable.upgrade_skill_level);
        skillLevels[i].setTextureRect(CutImageUtil.frameAt(1, 1, skillLevels[i].getWidth(), skillLevels[i].getHeight() / 2));
        skillLevels[i].setPosition(name.getPositionX(), ico.getPositionY() - skillLevels[i].getHeight() / 2 - 5);
        itmebg.addChild(skillLevels[i]);
        
        Texture2D tex = Texture2D.makePNG(R.drawable.upgrade_skill_level_num);
        tex.autoRelease();

        skillAtlasLabels[i] = AtlasLabel.make(skillLevelNum + "", tex, CharMapUtil
                .getCharMap(10, 9.6f, "12345"));
        skillAtlasLabels[i].setPosition(skillLevels[i].getPositionX() + skillLevels[i].getHeight() + 5, skillLevels[i].getPositionY());
        itmebg.addChild(skillAtlasLabels[i]);
        skillAtlasLabels[i].setVisible(true);
      } else {
        skillLevels[i] = Sprite.make(R.drawable.upgrade_skill_level);
        skillLevels[i].setTextureRect(CutImageUtil.frameAt(1, 2, skillLevels[i].getWidth(), skillLevels[i].getHeight() / 2));
        skillLevels[i].setPosition(name.getPositionX(), ico.getPositionY() - skillLevels[i].getHeight() / 2 - 5);
        itmebg.addChild(skillLevels[i]);
        
        Texture2D tex = Texture2D.makePNG(R.drawable.upgrade_skill_level_num);
        tex.autoRelease();

        skillAtlasLabels[i] = AtlasLabel.make(skillLevelNum + "", tex, CharMapUtil
                .getCharMap(10, 9.6f, "12345"));
        skillAtlasLabels[i].setPosition(skillLevels[i].getPositionX() + skillLevels[i].getHeight() + 5, skillLevels[i].getPositionY());
        itmebg.addChild(skillAtlasLabels[i]);
      }
     

      // The array always has five slots; for a skill whose maximum is 2, slots 2 to 4 stay null.
      Sprite[] star = new Sprite[5];
      // A star is filled when j is below the current level; for example level 2 of 5 fills stars 0
      // and 1 and leaves 2 to 4 empty.
      for (int j = 0; j < skills_maxLevel[i]; j++) {
        star[j] = Sprite
            .make(skillLevelNum <= j ? R.drawable.upgrade_skill_star_un
                : R.drawable.upgrade_skill_star);

        // The stars are laid out as if there were always five, centred on the tile, with 5px of
        // extra inset and 3px between stars; skills with fewer levels keep the left part of that
        // row. For example a 160px tile with 20px stars puts star j at 35 + j * 23.
        star[j].setPosition(itmebg.getWidth()
            / 2.0f
            - star[j].getWidth()
            * 5.0f
            / 2.0f + 5.0f
            + j
            * 3+star[j].getWidth()*j, ico.getPositionY()-ico.getHeight()/2-star[j].getHeight()/2-5);
        itmebg.addChild(star[j]);
      }
      
      stars.put(i, star);

      // Effect text for the current level, wrapped to the tile width minus 20; skillUIchange
      // replaces it after an upgrade.
      skillinfos[i] = Label.make(getInfo(i, Global.getInt("skill_" + i)), 9, 0,
          "黑体", itmebg.getWidth()-20);
      skillinfos[i].setColor(new WYColor3B(0x87, 0x46, 0x1d));
      skillinfos[i].setPosition(itmebg.getWidth() / 2, itmebg.getHeight()*6.0f/20+5);
      itmebg.addChild(skillinfos[i]);

      // Below the maximum, the button shows gold or crystal pricing depending on whether
      // UpgradeSkillDialog.getGold reports a gold price for the current level; at the maximum it
      // is the disabled full-level image.
      if (skills_maxLevel[i] != skillLevelNum) {
        if (UpgradeSkillDialog.getGold(i, Global.getInt("skill_" + i)) == 0) {
          skillbuttons[i] = Button.make(R.drawable.upgrade_button_crystal,
              R.drawable.upgrade_button_select_crystal, 0, 0,
              new TargetSelector(this, "onUpgradeSKill(int)", new Object[] { i }));
        } else {
          skillbuttons[i] = Button.make(R.drawable.upgrade_button_glod,
              R.drawable.upgrade_button_select_glod, 0, 0, new TargetSelector(
                  this, "onUpgradeSKill(int)", new Object[] { i }));
        }
      } else {
        skillbuttons[i] = Button.make(R.drawable.upgrade_levelfull, 0, this,
            "onUpgradeSKill");
        skillbuttons[i].setEnabled(false);
      }
      itmebg.addChild(skillbuttons[i]);
      skillbuttons[i]
          .setPosition(itmebg.getWidth() / 2, itmebg.getHeight()/7-5);
    }

    // Companion row; only indexes 0 to 6 get tiles, so the eighth slot of each companion array
    // stays empty.
    dogfacelayer = ScrollableLayer.make_3(WYColor4B.make(0x00, 0x00, 0xff, 0x00));
    dogfacelayer.setPosition(frame.getPositionX(), frame.getPositionY());
    dogfacelayer.setRelativeAnchorPoint(true);
    dogfacelayer.setVertical(true);
    dogfacelayer.setHorizontal(true);
    dogfacelayer.setTopMargin(ResolutionIndependent.resolveDp(15));
    dogfacelayer.setBottomMargin(ResolutionIndependent.resolveDp(10));
    dogfacelayer.setLeftMargin(ResolutionIndependent.resolveDp(30));
    dogfacelayer.setRightMargin(ResolutionIndependent.resolveDp(25));
    dogfacelayer.setContentSize(framebg.getWidth(), framebg.getHeight());

    dogfacelayer.setCallback(this);
    for (int i = 0; i < 7; i++) {
      Sprite itmebg = Sprite.make(R.drawable.upgrade_user_bg);

      float margin = (framebg.getWidth() - ResolutionIndependent.resolveDp(20) - itmebg
          .getWidth() * 3) / 4.0f;
      itmebg.setPosition(i * itmebg.getWidth() + i * margin, 0);

      // The image depends on the saved level, so unowned (level 0) and owned companions can look
      // different.
      userDogfaceImgs[i] = Sprite.make(UserDogFace.getImgById(i,
              Global.getInt("userDogface_" + i)));
      userDogfaceImgs[i].setPosition(itmebg.getWidth() / 2, itmebg.getHeight() - userDogfaceImgs[i].getHeight() / 2 - Global.DP(15));
      itmebg.addChild(userDogfaceImgs[i]);

      userDogfaceNames[i] = Sprite
          .make(Global.getInt("userDogface_" + i) != 0 ? UpgradeUserdogfaceData.userdogfaceNames[i]
              : UpgradeUserdogfaceData.userdogfaceLockNames[i]);
      userDogfaceNames[i].setPosition(itmebg.getWidth() / 2, itmebg.getHeight()
          - userDogfaceNames[i].getHeight() / 2 - Global.DP(15));
      itmebg.addChild(userDogfaceNames[i]);

      // The lock overlay starts visible and is hidden below unless the companion is both unowned
      // and below its crossMax requirement.
      userDogfaceLocks[i] = Sprite.make(R.drawable.upgrade_lock);
      userDogfaceLocks[i]
          .setPosition(itmebg.getWidth() / 2, itmebg.getHeight() / 2);
      itmebg.addChild(userDogfaceLocks[i]);

      Texture2D tex = Texture2D.makePNG(R.drawable.num_unlock);
      tex.autoRelease();

      Sprite lock_label = Sprite.make(userDogfacelockCross[i]);
      lock_label.setPosition(userDogfaceLocks[i].getWidth() / 2,
          userDogfaceLocks[i].getHeight() / 2);
      userDogfaceLocks[i].addChild(lock_label);
      // Example: companion 3 needs crossMax 10, so with level 0 and crossMax 8 it keeps the lock
      // and unlock button; with crossMax 10 it falls through and shows the level-1 price, while
      // onUpgrade still routes the tap to the unlock dialog because the saved level is 0.
      if (Global.getInt("userDogface_" + i) == 0
          && Global.getInt("crossMax") < userDogfaceNeedCross[i]) {
        userDogfacebuttons[i] = Button.make(R.drawable.upgrade_button_unlock,
                                            R.drawable.upgrade_button_unlock_select, 0, 0,
                                            new TargetSelector(this, "onUpgrade(int,int)",
                                                               new Object[] { i,
                                               0 }));
      } else {
        userDogfaceLocks[i].setVisible(false);
        // Level 5 is the companion maximum; below it the button is priced from the data for the
        // next level.
        if (Global.getInt("userDogface_" + i) < 5) {
          if (new UpgradeUserdogfaceData(i,
              Global.getInt("userDogface_" + i) + 1).getNeedGold() != 0) {
            userDogfacebuttons[i] = Button.make(R.drawable.upgrade_button_glod,
                R.drawable.upgrade_button_select_glod, 0, 0,
                new TargetSelector(this, "onUpgrade(int,int)", new Object[] {
                    i, 0 }));
          } else {
            userDogfacebuttons[i] = Button.make(
                R.drawable.upgrade_button_crystal,
                R.drawable.upgrade_button_select_crystal, 0, 0,
                new TargetSelector(this, "onUpgrade(int,int)", new Object[] {
                    i, 0 }));
          }
        } else {
          userDogfacebuttons[i] = Button.make(R.drawable.upgrade_levelfull, 0,
              0, 0, new TargetSelector(this, "onUpgrade(int,int)", new Object[] {
                  i, 0 }));
          userDogfacebuttons[i].setEnabled(false);
        }
      }

      // Attack and health are shown for the current saved level, which is level 0 for companions
      // not yet owned.
      UpgradeUserdogfaceData upgradeData = new UpgradeUserdogfaceData(i,
          Global.getInt("userDogface_" + i));
      itmebg.addChild(userDogfacebuttons[i]);
      userDogfacebuttons[i].setPosition(itmebg.getWidth()
          - userDogfacebuttons[i].getWidth() / 2 - 5, itmebg.getHeight() / 6 - 5);
      dogfacelayer.addScrollableChild(itmebg);

      // Each companion has its own attack icon taken from its level data, while the health icon is
      // shared.
      Sprite att_ico = Sprite.make(upgradeData.getAtt_ico());
      att_ico.setPosition(10 + att_ico.getWidth() / 2, userDogfacebuttons[i]
          .getPositionY() + att_ico.getWidth() / 2);
      itmebg.addChild(att_ico);

      Sprite blood_ico = Sprite.make(R.drawable.blood_ico);
      blood_ico.setPosition(10 + att_ico.getWidth() / 2, userDogfacebuttons[i]
          .getPositionY() - att_ico.getWidth() / 2);
      itmebg.addChild(blood_ico);

      Texture2D tex2 = Texture2D.makePNG(R.drawable.num_preparation);
      tex2.autoRelease();

      userDogfaceAttLabels[i] = AtlasLabel.make(upgradeData.getAtt() + "", tex2,
          CharMapUtil.getNumCharMap(11, 9));
      userDogfaceAttLabels[i].setPosition(att_ico.getPositionX()
          + att_ico.getWidth() + ResolutionIndependent.resolveDp(12), att_ico.getPositionY());
      itmebg.addChild(userDogfaceAttLabels[i]);

      userDogfaceBloodLabels[i] = AtlasLabel.make(upgradeData.getBlood() + "",
          tex2, CharMapUtil.getNumCharMap(11, 9));
      userDogfaceBloodLabels[i].setPosition(userDogfaceAttLabels[i]
          .getPositionX(), blood_ico.getPositionY());
      itmebg.addChild(userDogfaceBloodLabels[i]);
    }

    // Shows one of the three rows at a time; onChoose switches between them by index.
    multiplexLayer = MultiplexLayer.make(userlayer, skilllayer, dogfacelayer);
    addChild(multiplexLayer);

    multiplexLayer.autoRelease(true);
    userlayer.autoRelease(true);
    skilllayer.autoRelease(true);
    dogfacelayer.autoRelease(true);

    // Frame was added before the rows; moving it to the front draws it over the scrolling tiles.
    bringToFront(frame);

    Button getGold = Button.make(R.drawable.upgrade_getgold, 0, this,
        "onGetGold");
    LayoutUtil.bindNode(getGold, R.id.upgrade_getgold);
    getGold.setClickScale(1.2f);
    addChild(getGold);

    // Pulses the get-gold button between scale 1 and 1.2, half a second each way, for as long as
    // the node lives.
    ScaleTo scale = (ScaleTo) ScaleTo.make(0.5f, 1, 1.2f).autoRelease();
    Sequence seqs = (Sequence) Sequence.make(scale,
        (ScaleTo) scale.reverse().autoRelease()).autoRelease();
    RepeatForever repeat3 = (RepeatForever) RepeatForever.make(seqs)
        .autoRelease();

    getGold.runAction(repeat3);

    // The hero tab starts with the selected textures and the other two with normal ones, matching
    // the hero row shown first.
    userChoose = Button.make(R.drawable.upgrade_choosebutton_select, 0, 0, 0,
        new TargetSelector(this, "onChoose(int)", new Object[] { 0 }));
    LayoutUtil.bindNode(userChoose, R.id.upgrade_choosebutton_user);

    userText = Sprite.make(R.drawable.upgrade_choosebutton_user_select);
    addChild(userChoose);
    userChoose.addChild(userText);
    userText
        .setPosition(userChoose.getWidth() / 2, userChoose.getHeight() / 2);

    // Each tab is moved to sit just under the frame's bottom edge; the middle tab is raised 30dp,
    // the outer ones 25dp.
    userChoose.setPosition(userChoose.getPositionX(), frame.getPositionY()
        - frame.getHeight() / 2 - userChoose.getHeight() / 2 + Global.DP(25));

    skillChoose = Button.make(R.drawable.upgrade_choosebutton_mid, 0, 0, 0,
        new TargetSelector(this, "onChoose(int)", new Object[] { 1 }));
    LayoutUtil.bindNode(skillChoose, R.id.upgrade_choosebutton_skill);

    addChild(skillChoose);

    skillText = Sprite.make(R.drawable.upgrade_choosebutton_skill);
    skillChoose.addChild(skillText);
    skillText.setPosition(skillChoose.getWidth() / 2,
        skillChoose.getHeight() / 2);

    skillChoose.setPosition(skillChoose.getPositionX(), frame.getPositionY()
        - frame.getHeight() / 2 - skillChoose.getHeight() / 2 + Global.DP(30));

    dogfaceChoose = Button.make(R.drawable.upgrade_choosebutton, 0, 0, 0,
        new TargetSelector(this, "onChoose(int)", new Object[] { 2 }));
    LayoutUtil.bindNode(dogfaceChoose, R.id.upgrade_choosebutton_dogface);

    addChild(dogfaceChoose);

    dogfaceText = Sprite.make(R.drawable.upgrade_choosebutton_dogface);
    dogfaceChoose.addChild(dogfaceText);
    dogfaceText.setPosition(dogfaceChoose.getWidth() / 2,
        dogfaceChoose.getHeight() / 2);

    dogfaceChoose.setPosition(dogfaceChoose.getPositionX(),
        frame.getPositionY() - frame.getHeight() / 2
            - dogfaceChoose.getHeight() / 2 + Global.DP(25));

    Sprite goldbg = Sprite.make(R.drawable.upgrade_gold_bg);
    LayoutUtil.bindNode(goldbg, R.id.upgrade_gold_bg);
    addChild(goldbg);

    Texture2D tex = Texture2D.makePNG(R.drawable.num_upgrade_gold);
    tex.autoRelease();
    gold = AtlasLabel.make(Global.getGold() + "", tex,
        CharMapUtil.getNumCharMap(14, 11.4f));
    LayoutUtil.bindNode(gold, R.id.upgrade_gold);
    addChild(gold);

    Sprite crystalbg = Sprite.make(R.drawable.upgrade_crystal_bg);
    LayoutUtil.bindNode(crystalbg, R.id.upgrade_crystal_bg);
    addChild(crystalbg);

    // Crystal and gold counters share one digit texture.
    crystal = AtlasLabel.make(Global.getCrystal() + "", tex,
        CharMapUtil.getNumCharMap(14, 11.4f));
    LayoutUtil.bindNode(crystal, R.id.upgrade_crystal);
    addChild(crystal);
    // Ends the layout binding started by loadLayout; no bindNode call may follow it.
    LayoutUtil.releaseView();

    // The tip stays hidden until an upgrade callback shows it.
    tip.setPosition(getWidth() / 2, getHeight() / 2);
    tip.setVisible(false);
    addChild(tip);
    
    // Fades the arrow out over 0.75 seconds and back in, for as long as the node lives.
    IntervalAction ia = (IntervalAction) FadeTo.make(0.75f, 255, 0, true)
    .autoRelease();
    
    IntervalAction r = (IntervalAction)ia.reverse().autoRelease();

    Action repeat = RepeatForever.make((IntervalAction)Sequence.make(ia, r)
      .autoRelease()).autoRelease();
    
    right = Sprite.make(R.drawable.choose_right);
    addChild(right);
    right.setPosition(s.width - right.getWidth() / 2,
        s.height / 2);
    
    right.runAction(repeat);
    
    IntervalAction ia1 = (IntervalAction) FadeTo.make(0.75f, 255, 0, true)
    .autoRelease();
    
    IntervalAction r1 = (IntervalAction)ia.reverse().autoRelease();

    Action repeat1 = RepeatForever.make((IntervalAction)Sequence.make(ia1, r1)
      .autoRelease()).autoRelease();
    
    // The left arrow is the right arrow's image mirrored; it starts hidden and is shown by
    // onScrollOffsetChanged once the row is scrolled.
    left = Sprite.make(R.drawable.choose_right);
    left.setFlipX(true);
    left.setVisible(false);
    addChild(left);
    left.setPosition(left.getWidth() / 2,
        s.height / 2);
    
    left.runAction(repeat1);
    
    autoRelease(true);
    
    // A new instance is needed because destroy sets the static field to null.
    getGoldDialog = new GetGoldDialog();
  }

  public void onNext() {
    AudioManager.playEffect(R.raw.buttons);
    // Teardown has to run before the scene is replaced, because destroy uses the fields this layer
    // still holds.
    destroy();
    Log.e("ei", TextureManager.getInstance().getTextureCount()+"");
    // Pushes in the preparation scene from the right over 0.4 seconds.
    Director.getInstance().replaceScene(
        (TransitionScene) RightPushInTransition.make_2(0.4f,
            new PreparationScene(1)).autoRelease());
  }

  public void onBack() {
    AudioManager.playEffect(R.raw.buttons);
    destroy();
    // Cross-fades back to the map scene over two seconds.
    Director.getInstance().replaceScene(
        (TransitionScene) CrossFadeTransition.make_2(2.0f, new CrossMapScene())
            .autoRelease());
  }

  /**
   * Resets all three tabs to their unselected textures, then marks only the chosen one; the middle
   * tab has its own mid-shaped textures. The visible row becomes the only scroll callback target,
   * so the arrows follow the row on screen. An index outside 0 to 2 leaves every tab unselected
   * and every callback unchanged, and is still passed to switchTo.
   */
  public void onChoose(int index) {
    AudioManager.playEffect(R.raw.buttons);
    userText.setTexture(Texture2D
        .makePNG(R.drawable.upgrade_choosebutton_user).autoRelease());
    skillText.setTexture(Texture2D
        .makePNG(R.drawable.upgrade_choosebutton_skill).autoRelease());
    dogfaceText.setTexture(Texture2D
        .makePNG(R.drawable.upgrade_choosebutton_dogface).autoRelease());

    userChoose.setTexture(Texture2D
        .makePNG(R.drawable.upgrade_choosebutton).autoRelease(), null, null,
        null);
    skillChoose
        .setTexture(
            Texture2D
                .makePNG(R.drawable.upgrade_choosebutton_mid).autoRelease(),
            null, null, null);
    dogfaceChoose.setTexture(Texture2D
        .makePNG(R.drawable.upgrade_choosebutton).autoRelease(), null, null,
        null);

    switch (index) {
    case 0:
      userText
          .setTexture(Texture2D
              .makePNG(R.drawable.upgrade_choosebutton_user_select)
              .autoRelease());
      userChoose.setTexture(Texture2D.makePNG(
          R.drawable.upgrade_choosebutton_select).autoRelease(), null, null,
          null);
      userlayer.setCallback(this);
      skilllayer.setCallback(null);
      dogfacelayer.setCallback(null);
      break;
    case 1:
      skillText.setTexture(Texture2D
          .makePNG(R.drawable.upgrade_choosebutton_skill_select)
          .autoRelease());
      skillChoose.setTexture(
          Texture2D
              .makePNG(R.drawable.upgrade_choosebutton_select_mid)
              .autoRelease(), null, null, null);
      userlayer.setCallback(null);
      skilllayer.setCallback(this);
      dogfacelayer.setCallback(null);
      break;
    case 2:
      dogfaceText
          .setTexture(Texture2D
              .makePNG(R.drawable.upgrade_choosebutton_dogface_select)
              .autoRelease());
      dogfaceChoose.setTexture(Texture2D.makePNG(
          R.drawable.upgrade_choosebutton_select).autoRelease(), null, null,
          null);
      dogfacelayer.setCallback(this);
      userlayer.setCallback(null);
      skilllayer.setCallback(null);
      break;

    default:
      break;
    }
    multiplexLayer.switchTo(index);

  }

  /**
   * The dialog gets a selector that calls skillUIchange with this skill id, so the tile is only
   * redrawn through that selector.
   */
  public void onUpgradeSKill(final int skillId) {
    AudioManager.playEffect(R.raw.buttons);
    upgradeSkillDialog.show(skillId, new TargetSelector(this, "skillUIchange(int)", new Object[]{skillId}));
  }

  /**
   * Reads the new level from Global, so the dialog must save it before calling back. Only the star
   * at index level - 1 is filled, so this assumes one level per upgrade; for example a move to
   * level 3 fills star 2.
   */
  public void skillUIchange(int skillId) {
    skillLevels[skillId].setTextureRect(CutImageUtil.frameAt(1, 2, skillLevels[skillId].getWidth(), skillLevels[skillId].getHeight()));
    skillinfos[skillId].setText(getInfo(skillId, Global.getInt("skill_" + skillId)));
    
    skillAtlasLabels[skillId].setText(Global.getInt("skill_" + skillId) + "");
    skillAtlasLabels[skillId].setVisible(true);

    stars.get(skillId)[Global.getInt("skill_" + skillId) - 1]
          .setTexture(Texture2D.makePNG(
              R.drawable.upgrade_skill_star).autoRelease());
    // At the skill's maximum the button is disabled; otherwise its images are re-picked from the
    // price of the next level, since it can switch between gold and crystal.
    if (Global.getInt("skill_" + skillId) == skills_maxLevel[skillId]) {
      skillbuttons[skillId].setTexture(Texture2D.makePNG(
          R.drawable.upgrade_levelfull).autoRelease(), null, null, null);
      skillbuttons[skillId].setEnabled(false);
    } else {
      if (UpgradeSkillDialog.getGold(skillId,
          Global.getInt("skill_" + skillId)) != 0) {
        skillbuttons[skillId]
            .setTexture(Texture2D.makePNG(
                R.drawable.upgrade_button_glod).autoRelease(),
                Texture2D.makePNG(
                    R.drawable.upgrade_button_select_glod).autoRelease(), null,
                null);
      } else {
        skillbuttons[skillId].setTexture(
            Texture2D.makePNG(R.drawable.upgrade_button_crystal)
                .autoRelease(),
            Texture2D.makePNG(
                R.drawable.upgrade_button_select_crystal).autoRelease(), null,
            null);
      }
    }
    // Shows the success tip and refreshes both counters, because the purchase has changed the
    // player's gold or crystals.
    tip.setTexture(Texture2D.makePNG(
        R.drawable.tip_upgrade_success).autoRelease());
    tip.setVisible(true);
    tip.runAction(FadeTo.make(2.0f, 255, 0).autoRelease());
    goldChange();
    crystalChange();
  }

  /**
   * Redraws from the saved hero level: for example with userLevel 4, tiles 0 to 3 become full,
   * disabled and unlocked with their real images and names, and tile 4 becomes the disabled "now"
   * tile. userLevel must stay below the 11 tile slots.
   */
  public void userUIchange() {
    for (int i = 0; i < Global.getInt("userLevel"); i++) {
      userbuttons[i].setTexture(Texture2D.makePNG(
          R.drawable.upgrade_levelfull).autoRelease(), null, null, null);
      userbuttons[i].setEnabled(false);
      userLocks[i].setVisible(false);
      useritmeImage[i].setTexture(Texture2D.makePNG(
          UserRole.userImgs[i]).autoRelease());
      userNames[i].setTexture(Texture2D.makePNG(
          UpgradeUserdogfaceData.userNames[i]).autoRelease());
    }
    userNames[Global.getInt("userLevel")].setTexture(Texture2D
        .makePNG(UpgradeUserdogfaceData.userNames[Global.getInt("userLevel")])
        .autoRelease());
    useritmeImage[Global.getInt("userLevel")].setTexture(Texture2D
        .makePNG(UserRole.userImgs[Global.getInt("userLevel")]).autoRelease());
    userbuttons[Global.getInt("userLevel")].setTexture(Texture2D
        .makePNG(R.drawable.upgrade_button_now).autoRelease(), null, null, null);
    userbuttons[Global.getInt("userLevel")].setEnabled(false);
    userLocks[Global.getInt("userLevel")].setVisible(false);
    tip.setTexture(Texture2D.makePNG(
        R.drawable.tip_upgrade_success).autoRelease());
    tip.setVisible(true);
    tip.runAction(FadeTo.make(2.0f, 255, 0).autoRelease());
    goldChange();
    crystalChange();
  }

  /**
   * Callback for both the unlock dialog and the upgrade dialog; it rebuilds the tile from the
   * saved level, so the dialog must store that level first.
   */
  public void userDogfaceUIchange(int userDogfaceId) {

    UpgradeUserdogfaceData ud = new UpgradeUserdogfaceData(userDogfaceId,
        Global.getInt("userDogface_" + userDogfaceId));
    userDogfaceImgs[userDogfaceId].setTexture(Texture2D
        .makePNG(ud.getImage()).autoRelease());
    userDogfaceAttLabels[userDogfaceId].setText(ud.getAtt() + "");
    userDogfaceBloodLabels[userDogfaceId].setText(ud.getBlood() + "");

    if (Global.getInt("userDogface_" + userDogfaceId) == 5) { // 已经升到满级
      userDogfacebuttons[userDogfaceId].setTexture(Texture2D
          .makePNG(R.drawable.upgrade_levelfull).autoRelease(), null, null,
          null);
      userDogfacebuttons[userDogfaceId].setEnabled(false);
    } else {
      // Below level 5 the button is re-priced for the next level, switching between gold and
      // crystal images as needed.
      if (Global.getInt("userDogface_" + userDogfaceId) < 5) {
        UpgradeUserdogfaceData upgradeData = new UpgradeUserdogfaceData(
            userDogfaceId, Global.getInt("userDogface_" + userDogfaceId) + 1);
        if (upgradeData.getNeedGold() != 0) {
          userDogfacebuttons[userDogfaceId].setTexture(
              Texture2D.makePNG(R.drawable.upgrade_button_glod)
                  .autoRelease(),
              Texture2D.makePNG(
                  R.drawable.upgrade_button_select_glod).autoRelease(), null,
              null);
        } else {
          userDogfacebuttons[userDogfaceId]
              .setTexture(
                  Texture2D.makePNG(
                      R.drawable.upgrade_button_crystal).autoRelease(),
                  Texture2D.makePNG(
                      R.drawable.upgrade_button_select_crystal).autoRelease(),
                  null, null);
        }
      }
    }

    // Any successful callback means the companion is owned, so the lock overlay is removed and the
    // unlocked name is shown.
    userDogfaceLocks[userDogfaceId].setVisible(false);
    userDogfaceNames[userDogfaceId].setTexture(Texture2D
        .makePNG(UpgradeUserdogfaceData.userdogfaceNames[userDogfaceId])
        .autoRelease());

    // A saved level of 1 means the companion was just unlocked, which gets its own tip image;
    // later levels use the generic success tip.
    if (Global.getInt("userDogface_" + userDogfaceId) == 1) {
      tip.setTexture(Texture2D.makePNG(
          R.drawable.tip_upgrade_success2).autoRelease());
    } else {
      tip.setTexture(Texture2D.makePNG(
          R.drawable.tip_upgrade_success).autoRelease());
    }
    tip.setVisible(true);
    tip.runAction(FadeTo.make(2.0f, 255, 0).autoRelease());
    goldChange();
    crystalChange();
  }

  /**
   * Unlocking is offered as buying level 1, and on success the selector calls userDogfaceUIchange
   * for this companion.
   */
  public void onUnlock(final int userdogfaceId) {
    unlockDialog.show(new UpgradeUserdogfaceData(userdogfaceId, 1), new TargetSelector(this, "userDogfaceUIchange(int)", new Object[]{userdogfaceId}));
  }

  /**
   * A type of -1 means a hero tile, and level is the tapped tile's index, so the dialog receives
   * both the current hero level and the chosen target level. Any other type is a companion index
   * whose level argument is ignored: a companion still at saved level 0 goes to the unlock flow,
   * and an owned one is offered its next level.
   */
  public void onUpgrade(int type, int level) {
    AudioManager.playEffect(R.raw.buttons);
    if (type == -1) {
      upgradeDialog.show(new UpgradeUserdogfaceData(type,
          Global.getInt("userLevel")), new UpgradeUserdogfaceData(type, level),
          new TargetSelector(this, "userUIchange", null));
    } else {
      if (Global.getInt("userDogface_" + type) == 0) {
        onUnlock(type);
      } else {
        upgradeDialog.show(new UpgradeUserdogfaceData(type,
            Global.getInt("userDogface_" + type)), new UpgradeUserdogfaceData(
            type, Global.getInt("userDogface_" + type) + 1),
            new TargetSelector(this, "userDogfaceUIchange(int)", new Object[] {
                type }));
      }
    }
  }

  /**
   * Builds the effect text for all eleven skills and returns the one for skillId, so skillId must
   * be 0 to 10 and level 0 to 5. Entries 0 and 1 of each value table are equal, so an unlearned
   * skill describes its level-1 effect; for example getInfo(0, 3) gives the text with damage
   * "200".
   */
  public static String getInfo(int skillId, int level) {
    String skill_1 = "召唤陨石流星,重击前方敌人。\n造成"
        + new String[] { "50", "50", "100", "200", "300", "400" }[level]
        + "点伤害";
    String skill_2 = "召唤地刺突击,重伤前方敌人。\n造成"
        + new String[] { "80", "80", "250", "350", "500", "600" }[level]
        + "点伤害";
    String skill_3 = "使用蚩尤神符,定住前方敌人。\n持续"
        + new String[] { "4", "4", "5", "6", "7", "8" }[level] + "秒";
    String skill_4 = "召唤金钟神罩增强自身防御。\n伤害减半,持续"
        + new String[] { "6", "6", "7", "8", "9", "10" }[level] + "秒";
    String skill_5 = "召唤时空之门,将敌人传回起点。\n持续"
        + new String[] { "3", "3", "4", "5", "6", "7" }[level] + "秒";
    String skill_6 = "召唤深渊巨口,吞噬途经大量敌人\n造成"
        + new String[] { "2000", "2000", "4000", "7000", "11000", "15000" }[level]
        + "伤害";
    String skill_7 = "使主角每次攻击有一定几率秒杀敌人。\n有"
        + new String[] { "3", "3", "5", "7", "10", "15" }[level] + "%几率";
    String skill_8 = "使每次通关获得元宝数提升。\n提升"
        + new String[] { "50", "50", "75", "100", "10", "15" }[level] + "%";
    String skill_9 = "使主角技能冷却时间缩短。\n缩短"
        + new String[] { "10", "10", "20", "30", "40", "50" }[level] + "%冷却时间";
    String skill_10 = "提升灵气初始增长速度。\n使初始速度为"
        + new String[] { "2", "2", "3", "", "", "" }[level] + "级";
    String skill_11 = "提升蚩尤神棺生命值上限。\n提升"
        + new String[] { "500", "500", "1000", "2000", "3500", "5000" }[level]
        + "生命上限";
    String[] infos = { skill_1, skill_2, skill_3, skill_4, skill_5, skill_6,
        skill_7, skill_8, skill_9, skill_10, skill_11 };
    return infos[skillId];
  }

  /**
   * Opens the shared get-gold dialog; the dialog is recreated by each new layer because destroy
   * clears it.
   */
  public void onGetGold() {
    AudioManager.playEffect(R.raw.buttons);
    getGoldDialog.show(true);
  }

  /**
   * Pushes the current Global totals into the counters; used by the UI-change callbacks after a
   * purchase.
   */
  public static void goldChange() {
    gold.setText(Global.getGold() + "");
  }

  public static void crystalChange() {
    crystal.setText(Global.getCrystal() + "");
  }
  
  /**
   * Called by onNext and onBack just before leaving the screen; it nulls the dialogs, rows and
   * static counters it releases, so it runs once per layer and goldChange and crystalChange cannot
   * be used afterwards.
   */
  public void destroy(){
    // 对象回收
    upgradeSkillDialog.destroy();
    upgradeSkillDialog=null;
    upgradeDialog.destroy();
    upgradeDialog=null;
    unlockDialog.autoRelease(true);
    unlockDialog.cleanup();
    unlockDialog=null;
    getGoldDialog.autoRelease(true);
    getGoldDialog.cleanup();
    getGoldDialog = null;
    userlayer.autoRelease(true);
    userlayer=null;
    skilllayer.autoRelease(true);
    skilllayer=null;
    dogfacelayer.autoRelease(true);
    dogfacelayer=null;
    multiplexLayer.removeAllChildren(true);
    multiplexLayer=null;
    stars.clear();
    crystal=null;
    gold=null;
    
    autoRelease(true);
  }

  /**
   * Required by the scroll callback interface; fling start and end need no handling here.
   */
  @Override
  public void onEndFling(int layerId) {
  }

  /**
   * layerId identifies whichever row has this layer as its callback. Within 10px of the start the
   * left arrow is hidden; otherwise, when the remaining scroll is 10px or less, the right arrow is
   * hidden, and anywhere in between both are shown. For example an extent of 1200, a width of 600
   * and an offset of 595 leave 5px, so the right arrow is hidden.
   */
  @Override
  public void onScrollOffsetChanged(int layerId) {
    ScrollableLayer scrollableLayer = ScrollableLayer.from(layerId);
    if (scrollableLayer.getOffsetX() <= 10) {
      left.setVisible(false);
    } else if ((scrollableLayer.getScrollExtent().width - scrollableLayer.getWidth() - scrollableLayer.getOffsetX()) <= 10) {
      right.setVisible(false);
    } else {
      left.setVisible(true);
      right.setVisible(true);
    }
  }

  /**
   * Required by the scroll callback interface; tiles leaving view need no handling.
   */
  @Override
  public void onScrollableChildNotVisible(int layerId, int childIndex) {
  }

  @Override
  public void onStartFling(int layerId) {
  }
}
