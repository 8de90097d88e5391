package ru.PelneNix.manager.Afk;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

import ru.PelneNix.AdvancedSleep;

//Класс, запускающий службу, через конференное время которой игрок переключится в глубокое АФК
public class FromAfkTimer {
	
	//Информация об ID
	private AdvancedSleep plugin;
	private Double ID;
	private Player player;

	public FromAfkTimer(Player p,AdvancedSleep plugin){
		this.plugin=plugin;
		player = p;
		//Получение информации об ID игрока
		ID=plugin.getAfkM().getAfkID().get(p);
		run(player,this.plugin,ID);
	}
	
	private void run(final Player p, final AdvancedSleep plugin, final Double ID){
	    final BukkitScheduler scheduler = plugin.getServer().getScheduler();
	    scheduler.scheduleSyncDelayedTask(plugin, new Runnable() 
	    {
	        public void run() 
			{
	    	//Проверка на тот же самый объект ID и АФК статус
	        if(plugin.getPlayerM().isAfk(p)&&plugin.getAfkM().getAfkID().get(p)==ID){
	        	//Если срабатывание подтвердилось - изменить режим АФК
	        	plugin.getAfkM().ChangeToDeepAfk(p);
	        }
			}
	    }, ((long)plugin.getConfig().getInt("config-Afk-DeepAfkTimer")*20));
	}
}
