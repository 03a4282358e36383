/*
 * Provides a projectile sprite that flies in a straight line from the front of its owner toward a
 * target's middle. att() sets the start and end points and registers the projectile for per-tick
 * move() calls. move() steps it along the fixed angle until it nears the target's x. It then hides
 * itself, unregisters and calls the owner's att_long(), which leaves the damage to the owner.
 */
package com.elvario.SavingGeneralYang.sprite.weapons;

import com.elvario.SavingGeneralYang.service.MoveAbel;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.elvario.SavingGeneralYang.sprite.role.Role;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

public class BaseWeapons extends Sprite implements MoveAbel{
	protected Role owner;
	protected Role target;
	/**
	 * Start and end are fixed at launch. x and y are the current position, advanced by move().
	 */
	protected float startX, startY, endX, endY, x, y;
	protected float moveSpeed = 20;
	protected int att = 0;
	
	protected BaseWeapons(int resId,Role owner) {
		super(Texture2D.makePNG(resId).autoRelease());
		this.owner = owner;
		this.setVisible(false);
		PlayService.getInstance().addNodeToLayer(this);
	}
	
	public void att(Role target){
		this.setVisible(true);
		// Launches from the owner's right edge when isGood() is true and from its left edge
		// otherwise.
		startX =  owner.getX() + owner.getFrameWidht() / 2*(owner.isGood()?1:-1);
		startY =  owner.getY() + owner.getFrameHeight() / 2;
		x = startX;
		y = startY;
		endX = target.getX();
		endY = target.getY() + target.getFrameHeight() / 2;
		this.target = target;
		this.setPosition(x, y);
		PlayService.getInstance().addMove(this);
	}

	@Override
	public void move() {
		// Both components use the same launch angle, so each step covers moveSpeed units along the
		// line.
		x += Math.cos(Math.atan2(endY - startY, endX - startX)) * moveSpeed;
		y += Math.sin(Math.atan2(endY - startY, endX - startX)) * moveSpeed;
		// Arrival checks only x, within one step. A projectile never gets closer in x than that.
		if(Math.abs(x -endX) <= moveSpeed){
			this.setVisible(false);
			PlayService.getInstance().removeMove(this);
			owner.att_long();
		}
		this.setPosition(x, y);
	}
	public void setOwner(Role owner) {
		this.owner = owner;
	}
	/**
	 * Drops both role references and releases the sprite; the object is not reused after this.
	 */
	public void destroy() {
		this.target = null;
		this.owner = null;
		this.autoRelease(true);
	}
	
}
